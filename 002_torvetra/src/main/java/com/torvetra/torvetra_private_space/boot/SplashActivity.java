/*
 * Splash screen on top of the Umeng splash activity. onCustomPretreatment records a start event,
 * then initSplash checks plugins and posts app initialization. It also sets the in-app main
 * activity path. When plugins are ready and boot is enabled, it jumps to BaseBootLoadingActivity
 * and finishes. When plugins are not ready, an update dialog leads to PluginUpdateActivity.
 */
package com.torvetra.torvetra_private_space.boot;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.umeng.message.inapp.InAppMessageManager;
import com.umeng.message.inapp.UmengSplashMessageActivity;

import torvetra.ActivityStarter;
import torvetra.AppContext;
import torvetra.AppHelper;
import torvetra.AppState;
import torvetra.BootConfig;
import torvetra.PackageHelper;
import torvetra.PluginChecker;
import torvetra.PrefKeys;
import torvetra.Prefs;
import torvetra.UpdateDialog;

import java.util.HashMap;

public class SplashActivity extends UmengSplashMessageActivity {

    public static final int REQUEST_PLUGIN_UPDATE = 1;


    @Override
    public boolean onCustomPretreatment() {
        // Stays true when plugins are not ready or when BaseBootLoadingActivity was started. It is
        // false only when plugins are ready but boot is disabled.
        boolean launched = true;
        try {
            ActivityStarter.getInstance().recordEvent("startapp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initSplash();
        InAppMessageManager messageManager = InAppMessageManager.getInstance(this);
        // On the boot path this is called twice. Each call posts work only while the flag is
        // unstored, and setting it true again changes nothing.
        checkSettingsApp();
        messageManager.setMainActivityPath("com.torvetra.torvetra_private_space.boot.BaseBootLoadingActivity");
        if (AppState.pluginsReady) {
            if (BootConfig.getInstance().isBootEnabled()) {
                checkSettingsApp();
                Intent intent = new Intent(this, BaseBootLoadingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            } else {
                launched = false;
            }
        }
        return launched;
    }

    /**
     * The flag is stored only when package info is found, so a missing package leaves it false and
     * the next call posts again. BootChecker reads the same flag to skip polling.
     */
    private void checkSettingsApp() {
        if (!Prefs.getFlag(PrefKeys.Store.NAME, PrefKeys.Store.KEY_SETTINGS_CHECKED, false)) {
            AppHelper.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    AppHelper.finishPending();
                    if (PackageHelper.getInstance().getPackageInfo("com.evmenia.settings", 0, 0) != null) {
                        Prefs.setFlag(PrefKeys.Store.NAME, PrefKeys.Store.KEY_SETTINGS_CHECKED, true);
                    }
                }
            });
        }
    }

    public void initSplash() {
        // Cleared first so PelneniaMainActivity no longer treats the splash as pending.
        AppState.splashPending = false;
        // checkPlugins runs synchronously here, so AppState.pluginsReady is set before
        // onCustomPretreatment reads it.
        prepare();
        AppHelper.getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    AppHelper.initApp();
                } catch (Exception e) {
                }
            }
        });
    }

    private void prepare() {
        checkPlugins();
    }

    public void checkPlugins() {
        HashMap<String, PackageInfo> invalidMap = new HashMap<String, PackageInfo>(1);
        boolean pluginPrepared = true;
        // With a plugin count of 0, verification is skipped and pluginsReady stays true. An
        // exception from the check also counts as ready.
        try {
            if (AppContext.getRuntime().getPluginCount() > 0) {
                pluginPrepared = PluginChecker.getInstance().verify(this, invalidMap);
            }
        } catch (Exception e) {
            pluginPrepared = true;
        }
        AppState.pluginsReady = pluginPrepared;
        if (!AppState.pluginsReady) {
            createUpdateDialog().show();
        }
    }

    public Dialog createUpdateDialog() {
        UpdateDialog dialog = new UpdateDialog(this);
        // Because the dialog is not cancelable, back does not dismiss it. Confirming starts
        // PluginUpdateActivity with REQUEST_PLUGIN_UPDATE and finishes this activity.
        dialog.setCancelable(false);
        dialog.setOnConfirmListener(new UpdateDialog.OnConfirmListener() {

            @Override
            public void onConfirm() {
                Intent toUpdate = new Intent(SplashActivity.this, PluginUpdateActivity.class);
                startActivityForResult(toUpdate, REQUEST_PLUGIN_UPDATE);
                finish();
            }
        });
        return dialog;
    }

}
