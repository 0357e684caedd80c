package com.torvetra.torvetra_private_space.boot;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

import torvetra.AppState;
import torvetra.PackageHelper;
import torvetra.PluginChecker;
import torvetra.PrefKeys;
import torvetra.Prefs;
import torvetra.UpdateDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BootFlowTest {

    private static final String SETTINGS = "com.evmenia.settings";
    private static final String SETTINGS_LAUNCHER = "com.evmenia.settings.views.activitys.LoginActivity";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppState.splashPending = true;
        AppState.pluginsReady = false;
        BootChecker.targetStarted = false;
        BootChecker.finished = false;
    }

    /** Puts a settings app of the given version into the space, built with aapt as a real package. */
    private void installSettings(int versionCode) throws Exception {
        File dir = new File(app.getCacheDir(), "apk" + versionCode);
        dir.mkdirs();
        File manifest = new File(dir, "AndroidManifest.xml");
        try (FileWriter out = new FileWriter(manifest)) {
            out.write("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + SETTINGS
                    + "\" android:versionCode=\"" + versionCode + "\" android:versionName=\"1.0\"><application>"
                    + "<activity android:name=\"" + SETTINGS_LAUNCHER + "\"><intent-filter>"
                    + "<action android:name=\"android.intent.action.MAIN\"/>"
                    + "<category android:name=\"android.intent.category.LAUNCHER\"/>"
                    + "</intent-filter></activity></application></manifest>");
        }
        File apk = new File(dir, "settings.apk");
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        assertEquals(0, aapt.waitFor());
        assertEquals(SETTINGS, PackageHelper.getInstance().installPackage(apk.getPath()));
    }

    /** The next activity the app starts within about the given seconds, or null. */
    private Intent nextStarted(double seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void startBootsThroughTheSplashIntoTheSettingsLauncherInTheSpace() throws Exception {
        installSettings(1);
        Robolectric.buildActivity(PelneniaMainActivity.class).setup();
        Intent splash = nextStarted(1);
        assertEquals(SplashActivity.class.getName(), className(splash));
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        Intent loading = nextStarted(1);
        assertEquals(BaseBootLoadingActivity.class.getName(), className(loading));
        Robolectric.buildActivity(BaseBootLoadingActivity.class, loading).setup();
        Intent launcher = nextStarted(5);
        assertEquals(SETTINGS_LAUNCHER, className(launcher));
        assertTrue(Prefs.getFlag(PrefKeys.Store.NAME, PrefKeys.Store.KEY_SETTINGS_CHECKED, false));

        // a second start goes straight to the boot loading screen
        Robolectric.buildActivity(PelneniaMainActivity.class).setup();
        assertEquals(BaseBootLoadingActivity.class.getName(), className(nextStarted(1)));
    }

    @Test
    public void mainRoutesToTheSplashWhilePluginsAreNotReady() throws Exception {
        AppState.splashPending = false;
        AppState.pluginsReady = false;
        Robolectric.buildActivity(PelneniaMainActivity.class).setup();
        assertEquals(SplashActivity.class.getName(), className(nextStarted(1)));
    }

    @Test
    public void bootCheckPollsUntilTheSettingsAppIsInTheSpace() throws Exception {
        Robolectric.buildActivity(BaseBootLoadingActivity.class).setup();
        assertNull(nextStarted(1.5));
        assertFalse(BootChecker.finished);
        installSettings(1);
        assertEquals(SETTINGS_LAUNCHER, className(nextStarted(3)));
        assertTrue(BootChecker.finished);
        assertTrue(Prefs.getFlag(PrefKeys.Store.NAME, PrefKeys.Store.KEY_SETTINGS_CHECKED, false));
    }

    @Test
    public void storedSettingsFlagEndsTheBootCheckWithoutPolling() {
        Prefs.setFlag(PrefKeys.Store.NAME, PrefKeys.Store.KEY_SETTINGS_CHECKED, true);
        Robolectric.buildActivity(BaseBootLoadingActivity.class).setup();
        assertTrue(BootChecker.finished);
    }

    @Test
    public void pluginsAreReadyOnlyWhenTheSpaceHoldsEachAtItsVersion() throws Exception {
        HashMap<String, PackageInfo> invalid = new HashMap<String, PackageInfo>();
        assertFalse(PluginChecker.getInstance().verify(app, invalid));
        assertTrue(invalid.containsKey(SETTINGS));
        assertNull(invalid.get(SETTINGS));

        installSettings(0);
        invalid.clear();
        assertFalse(PluginChecker.getInstance().verify(app, invalid));
        assertEquals(0, invalid.get(SETTINGS).versionCode);

        installSettings(1);
        invalid.clear();
        assertTrue(PluginChecker.getInstance().verify(app, invalid));
        assertTrue(invalid.isEmpty());
    }

    @Test
    public void splashAsksForThePluginUpdateWhenPluginsAreMissing() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertFalse(AppState.pluginsReady);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.evmenia.pelnenia.R.id.update_confirm).performClick();
        assertEquals(PluginUpdateActivity.class.getName(), className(nextStarted(1)));
    }
}
