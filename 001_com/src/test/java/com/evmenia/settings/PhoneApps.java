/*
 * Robolectric test support. install registers a fake package on the shadow PackageManager,
 * together with an activity that launcher queries find, so code that lists or opens apps sees it.
 * idleUntil repeatedly drains the main looper while it waits for a condition that other work
 * settles.
 */
package com.evmenia.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: apps on the phone, and letting the main looper and background work run. */
final class PhoneApps {

    private PhoneApps() {
    }

    /** Installs an app with a launcher activity on the phone. */
    static void install(String packageName, String label) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(pm).installPackage(info);
        // The activity is always the package name plus .Main; for example, install("a.b", "A")
        // gives a.b/a.b.Main, and the MAIN plus LAUNCHER filter below makes it show in launcher
        // queries.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    static void idleUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        do {
            // Idling comes before the check, so work already posted to the main thread can satisfy
            // the condition on the first pass. The do-while checks at least once, and an exception
            // from the condition propagates.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }
}
