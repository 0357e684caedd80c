/*
 * Exercises downloading plugin packages and installing them into the space. Tests drop package
 * files into a plugins folder and point the app at a stub backend server through system
 * properties. They then watch either the update screen or a DefaultDownloader whose Updater
 * listeners append text events to a shared list. waitFor drains the main looper while it polls a
 * condition until a deadline, and setNetwork fakes connectivity changes to set off retries. Each
 * test gets a fresh server, and the previous server property is put back afterwards.
 */
package com.torvetra.torvetra_private_space.boot;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.evmenia.pelnenia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;
import torvetra.AppContext;
import torvetra.DefaultDownloader;
import torvetra.PackageHelper;
import torvetra.Updater;

import static com.torvetra.torvetra_private_space.boot.BootFlowTest.SETTINGS;
import static com.torvetra.torvetra_private_space.boot.BootFlowTest.SETTINGS_LAUNCHER;
import static com.torvetra.torvetra_private_space.boot.BootFlowTest.settingsApk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PluginUpdateTest {

    private Application app;
    private BackendServer server;
    private File plugins;
    private String serverProperty;
    /**
     * Listeners may append from other threads while the test thread reads or iterates. A
     * CopyOnWriteArrayList allows that without a ConcurrentModificationException.
     */
    private final List<String> events = new CopyOnWriteArrayList<String>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        plugins = new File(app.getCacheDir(), "plugins");
        plugins.mkdirs();
        // Files named like SETTINGS-1.apk in this folder are what the downloads in these tests end
        // up installing, and the trailing number matches the version each is built with.
        System.setProperty("vshare.plugins", plugins.getPath());
        // Port 0 lets the stub server take any free port, and its address is then published
        // through vshare.server.
        server = new BackendServer(0).start();
        // The old value is kept so tearDown can restore it after the test.
        serverProperty = System.getProperty("vshare.server");
        System.setProperty("vshare.server", server.url());
        // stopApp is called for SETTINGS so that a launcher start seen later comes from this
        // test's update.
        AppContext.get().stopApp(SETTINGS, 0);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("vshare.plugins");
        System.setProperty("vshare.server", serverProperty);
    }

    /**
     * Checks the condition before any idling, so an already true condition returns at once.
     * Otherwise each round drains the main looper and sleeps 20 ms, and the method returns false
     * once past the deadline. For example, 5 seconds allows at most about 250 rounds.
     */
    private static boolean waitFor(BooleanSupplier condition, double seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return true;
    }

    private boolean settingsLauncherStarts(double seconds) throws InterruptedException {
        // Each poll consumes one started intent. Starts of other activities are dropped and
        // polling goes on, so only the launcher's class counts.
        return waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && SETTINGS_LAUNCHER.equals(next.getComponent().getClassName());
        }, seconds);
    }

    /** An updater on the app that writes what it reports into events. */
    private Updater updater() {
        Updater updater = new Updater();
        // A progress event records the id, the bytes read and the total, for example "name
        // 50000/100000", which the progress test parses back.
        updater.setProgressListener((id, progress, total) -> events.add(id + " " + progress + "/" + total));
        updater.setErrorListener(throwable -> events.add("error"));
        updater.setInstallListener(new Updater.InstallListener() {
            @Override
            public void onInstalling(String id) {
                events.add("installing " + id);
            }

            @Override
            public void onInstalled() {
                events.add("installed");
            }

            @Override
            public void onFailure(String id) {
                events.add("failure " + id);
            }
        });
        updater.setContext(app);
        return updater;
    }

    private static int spaceVersion() {
        return PackageHelper.getInstance().getPackageInfo(SETTINGS, 0, 0).versionCode;
    }

    private void setNetwork(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and wifi are set, so neither network type is left reporting the other state.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(connected
                            ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, connected,
                    connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        }
        // Changing the shadow alone notifies nobody. This broadcast is what lets the app's
        // receivers react, and it is how the tests set off the retry on reconnect.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void updateScreenDownloadsInstallsAndStartsTheSettingsApp() throws Exception {
        // Only version 1 is offered, so after the screen downloads, installs and launches it, the
        // space must hold version 1.
        settingsApk(new File(plugins, SETTINGS + "-1.apk"), 1);
        PluginUpdateActivity screen = Robolectric.buildActivity(PluginUpdateActivity.class).setup().get();
        assertTrue(settingsLauncherStarts(10));
        assertEquals(1, spaceVersion());
        // After starting the launcher, the update screen finishes itself within 2 seconds.
        assertTrue(waitFor(screen::isFinishing, 2));
    }

    @Test
    public void nothingToDownloadShowsTheFailureAndTheRetryInstallsTheNewestHeld() throws Exception {
        PluginUpdateActivity screen = Robolectric.buildActivity(PluginUpdateActivity.class).setup().get();
        TextView message = (TextView) screen.findViewById(R.id.message);
        // With an empty plugins folder the update fails: within 5 seconds the screen shows its
        // failure message naming SETTINGS, and no launcher starts.
        assertTrue(waitFor(() -> ("更新 " + SETTINGS + " 失败，请重试").equals(message.getText().toString()), 5));
        assertFalse(settingsLauncherStarts(1));

        settingsApk(new File(plugins, SETTINGS + "-2.apk"), 2);
        // Version 2 is written before version 1, so installing version 2 shows the choice goes by
        // version and not by which file came last.
        settingsApk(new File(plugins, SETTINGS + "-1.apk"), 1);
        // The reconnect broadcast starts the retry, which installs the newest file offered.
        setNetwork(true);
        assertTrue(settingsLauncherStarts(10));
        assertEquals(2, spaceVersion());
    }

    @Test
    public void progressCountsTheBytesReadOfTheFileLengthAndAFailedInstallShowsItsMessage() throws Exception {
        // 100000 filler bytes make no valid package, so the install fails after the full download
        // has been reported.
        byte[] noApp = new byte[100000];
        Arrays.fill(noApp, (byte) 7);
        try (FileOutputStream out = new FileOutputStream(new File(plugins, "com.evmenia.other-3.apk"))) {
            out.write(noApp);
        }
        new DefaultDownloader(updater()).start();
        assertTrue(waitFor(() -> events.toString().contains("failure"), 5));

        // The last two events are the failure, carrying the install message, and the installing
        // event before it. Everything left must be progress lines.
        String failure = events.remove(events.size() - 1);
        assertEquals("failure 安装 com.evmenia.other-3.apk 失败", failure);
        assertEquals("installing com.evmenia.other-3.apk", events.remove(events.size() - 1));
        assertTrue(events.size() > 1);
        long before = 0;
        for (String event : events) {
            // Stripping the file name and the space leaves read/total, for example 40000/100000.
            // Each read count must exceed the last, and the total must always be the file length.
            String[] counts = event.substring("com.evmenia.other-3.apk ".length()).split("/");
            assertEquals(noApp.length, Long.parseLong(counts[1]));
            assertTrue(Long.parseLong(counts[0]) > before);
            before = Long.parseLong(counts[0]);
        }
        // The final report covers the whole file: 100000 of 100000.
        assertEquals(noApp.length, before);
    }

    @Test
    public void onlyPluginsTheSpaceLacksOrHoldsOlderAreDownloaded() throws Exception {
        File v1 = settingsApk(new File(plugins, SETTINGS + "-1.apk"), 1);
        // Version 1 is both held by the space and offered, so nothing should be fetched.
        PackageHelper.getInstance().installPackage(v1.getPath());
        File held = PackageHelper.getInstance().getApkFile(SETTINGS);
        new DefaultDownloader(updater()).start();
        assertTrue(waitFor(() -> events.contains("installed"), 5));
        // Only "installed" is reported, with no progress or installing events, and the space's apk
        // file stays the same one.
        assertEquals(Arrays.asList("installed"), events);
        assertEquals(held, PackageHelper.getInstance().getApkFile(SETTINGS));

        events.clear();
        settingsApk(new File(plugins, SETTINGS + "-2.apk"), 2);
        new DefaultDownloader(updater()).start();
        assertTrue(waitFor(() -> events.contains("installed"), 5));
        // Once version 2 is offered, only it is fetched, and the version 1 file appears in no
        // event.
        assertTrue(events.contains("installing " + SETTINGS + "-2.apk"));
        assertFalse(events.toString().contains(SETTINGS + "-1.apk"));
        assertEquals(2, spaceVersion());
    }

    @Test
    public void networkLossGivesUpTheStalledDownloadAndItsReturnStartsItAgain() throws Exception {
        settingsApk(new File(plugins, SETTINGS + "-1.apk"), 1);
        // This socket is bound but never accepts or answers, so a download against it stalls. The
        // try block keeps it bound for the whole test.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("vshare.server", "http://127.0.0.1:" + silent.getLocalPort());
            PluginUpdateActivity screen = Robolectric.buildActivity(PluginUpdateActivity.class).setup().get();
            TextView message = (TextView) screen.findViewById(R.id.message);
            // Losing the network gives up the stalled download and shows the network-unavailable
            // message within 2 seconds.
            setNetwork(false);
            assertTrue(waitFor(() -> "网络不可用，请连接网络后重试。".equals(message.getText().toString()), 2));

            System.setProperty("vshare.server", server.url());
            // With the working server set back, the reconnect broadcast restarts the download,
            // which installs version 1.
            setNetwork(true);
            assertTrue(settingsLauncherStarts(10));
            assertEquals(1, spaceVersion());
        }
    }

    @Test
    public void failedCallIsReportedAndRetriedWhenRetryIsEnabled() throws Exception {
        settingsApk(new File(plugins, SETTINGS + "-1.apk"), 1);
        int closed;
        // Binding and then closing a socket yields a port nothing listens on, so calls to it fail
        // rather than stall.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("vshare.server", "http://127.0.0.1:" + closed);
        Updater updater = updater();
        // With retry on, the failed call is reported as an error event and tried again later, as
        // the second half shows.
        updater.setRetryEnabled(true);
        new DefaultDownloader(updater).start();
        assertTrue(waitFor(() -> events.contains("error"), 5));
        assertFalse(PackageHelper.getInstance().isInstalled(SETTINGS));

        // Only the server address changes and no network broadcast is sent, so the install below
        // comes from the retry alone.
        System.setProperty("vshare.server", server.url());
        assertTrue(waitFor(() -> events.contains("installed"), 10));
        assertEquals(1, spaceVersion());
    }

    @Test
    public void bootCompletedBootsThePluginsInTheSpace() throws Exception {
        PackageHelper.getInstance().installPackage(settingsApk(new File(plugins, "settings.apk"), 1).getPath());
        // The package is installed but not yet active before the broadcast.
        assertFalse(AppContext.getRuntime().isActive(SETTINGS));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(waitFor(() -> AppContext.getRuntime().isActive(SETTINGS), 2));
    }
}
