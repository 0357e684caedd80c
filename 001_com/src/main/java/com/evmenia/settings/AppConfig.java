/*
 * Holds the launcher's fixed tables: the tab flags, a package-to-category map that
 * LauncherActivity reads to place each app of the space under a tab, and the apps the import
 * screen may offer. Both maps are plain mutable HashMaps, filled once in the static block when the
 * class is first loaded. STORAGE_DIR's initializer calls YiyuanApplication.getInstance(), so the
 * class must not be loaded before the application's onCreate has set that instance.
 */
package com.evmenia.settings;

import com.evmenia.settings.bean.AppImportBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * App-wide settings: the launcher's tab categories and the apps it knows.
 */
public class AppConfig {

    /** Where downloaded APKs are kept (the app's cache, shared with the installer by FileProvider). */
    public static final String STORAGE_DIR = YiyuanApplication.getInstance().getCacheDir() + File.separator + "download";

    /** Key of the customer-service QQ link opened by AppUtils.openQqAgent. */
    public static final String API_KEY = "evmenia-service";

    /** Launcher tabs: every app, then the categories. */
    public static final int FLAG_ALL = 0;
    /**
     * These values are also ViewPager positions: LauncherActivity's page adapter returns
     * FilmFragment at 1, MusicFragment at 2, SportFragment at 3, LiteratureFragment at 4 and
     * AllFragment at any other position, so renumbering them breaks that match.
     */
    public static final int FLAG_FILM = 1;
    public static final int FLAG_MUSIC = 2;
    public static final int FLAG_SPORT = 3;
    public static final int FLAG_LITERATURE = 4;

    /** The category of each known app by package; other apps are listed under FLAG_ALL only. */
    public static final Map<String, Integer> CATEGORY_BY_PACKAGE = new HashMap<>();

    /** The apps the import screen offers, by package. */
    public static final Map<String, AppImportBean> IMPORT_APPS_BY_PACKAGE = new HashMap<>();

    static {
        // A package with no entry here gets FLAG_ALL and appears only on the All tab; for example,
        // com.tencent.mm has no entry, so it never shows on a category tab.
        CATEGORY_BY_PACKAGE.put("com.tencent.qqlive", FLAG_FILM);
        CATEGORY_BY_PACKAGE.put("com.youku.phone", FLAG_FILM);
        CATEGORY_BY_PACKAGE.put("com.qiyi.video", FLAG_FILM);
        CATEGORY_BY_PACKAGE.put("com.tencent.qqmusic", FLAG_MUSIC);
        CATEGORY_BY_PACKAGE.put("com.kugou.android", FLAG_MUSIC);
        CATEGORY_BY_PACKAGE.put("com.tencent.qqsports", FLAG_SPORT);
        CATEGORY_BY_PACKAGE.put("com.pplive.androidphone.sport", FLAG_SPORT);
        CATEGORY_BY_PACKAGE.put("com.qq.reader", FLAG_LITERATURE);

        // Each key repeats its bean's package. Every bean starts unselected, and because each is a
        // single static instance, a selected flag set on one stays set while the class is loaded.
        IMPORT_APPS_BY_PACKAGE.put("com.tencent.mm", new AppImportBean("com.tencent.mm", "微信"));
        IMPORT_APPS_BY_PACKAGE.put("com.tencent.qqlive", new AppImportBean("com.tencent.qqlive", "腾讯视频"));
        IMPORT_APPS_BY_PACKAGE.put("com.youku.phone", new AppImportBean("com.youku.phone", "优酷"));
        IMPORT_APPS_BY_PACKAGE.put("com.qiyi.video", new AppImportBean("com.qiyi.video", "爱奇艺"));
        IMPORT_APPS_BY_PACKAGE.put("com.tencent.qqsports", new AppImportBean("com.tencent.qqsports", "腾讯体育"));
        IMPORT_APPS_BY_PACKAGE.put("com.pplive.androidphone.sport", new AppImportBean("com.pplive.androidphone.sport", "PP体育"));
    }
}
