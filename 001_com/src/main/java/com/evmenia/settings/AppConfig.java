package com.evmenia.settings;

import java.io.File;

/**
 * App-wide settings.
 */
public class AppConfig {

    /** Where downloaded APKs are kept (the app's cache, shared with the installer by FileProvider). */
    public static final String STORAGE_DIR = YiyuanApplication.getInstance().getCacheDir() + File.separator + "download";

    /** Key of the customer-service QQ link opened by AppUtils.openQqAgent. */
    public static final String API_KEY = "evmenia-service";
}
