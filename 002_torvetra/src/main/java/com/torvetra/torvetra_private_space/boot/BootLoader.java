/*
 * Hooks boot checking into activity start: startBootCheck is called on a started boot loading
 * screen only while its bootChecker is null, so a screen that already has one is left alone.
 */
package com.torvetra.torvetra_private_space.boot;

import android.app.Activity;
import android.app.Application;

/**
 * Boots into the space: the boot loading screen starts its boot check when it shows.
 */
public class BootLoader {

    public static BootLoader create(Application application) {
        return new BootLoader();
    }

    public void onActivityStarted(Activity activity) {
        if (activity instanceof BaseBootLoadingActivity && ((BaseBootLoadingActivity) activity).bootChecker == null) {
            ((BaseBootLoadingActivity) activity).startBootCheck();
        }
    }
}
