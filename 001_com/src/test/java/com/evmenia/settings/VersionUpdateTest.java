/*
 * Tests the app-update flow end to end under Robolectric. Each test starts a local BackendServer
 * over a temporary builds folder, may publish a 2.0 build and its APK, and sets the simulated
 * network type. It then drives the person screen, the update screen or UpdateDialogController
 * dialogs by clicks. Downloads finish off the main thread, so checks wait through await, which
 * idles the main looper between polls. Results are read from the installer intent and its file,
 * the progress bar, toasts, dialog visibility and DownloadRegistry. The registry must drop the URL
 * once a download ends, fails or is cancelled.
 */
package com.evmenia.settings;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evmenia.settings.views.activitys.PersonActivity;
import com.evmenia.settings.views.activitys.UpdateVersionActivity;
import com.evmenia.settings.widget.CustomProgressBar;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import pelnenia.DownloadRegistry;
import pelnenia.UpdateDialogController;
import stubs.server.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The update screen and the update dialogs download the APK with progress and install it. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {
    /**
     * These bytes are published as settings.apk and later compared with the file that the
     * installer intent points to.
     */
    static final byte[] APK = new byte[300_000];

    static {
        // Filled with a repeating pattern instead of zeros, so a truncated, shifted or reordered
        // copy fails assertArrayEquals.
        for (int i = 0; i < APK.length; i++) {
            APK[i] = (byte) (i * 31);
        }
    }

    /**
     * Holds frame-5.properties and settings.apk for the server; JUnit deletes the folder after
     * each test.
     */
    @Rule
    public TemporaryFolder builds = new TemporaryFolder();
    /**
     * Started in setUp and stopped in tearDown, so every test gets a new server.
     */
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = start(builds.getRoot());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The backend stand-in with its builds in dir. The download folder STORAGE_DIR is that of the
     * test that loaded AppConfig; this test's cache folder links to it, so the FileProvider serves it.
     */
    static BackendServer start(File dir) throws Exception {
        File download = new File(RuntimeEnvironment.getApplication().getCacheDir(), "download");
        // Created first, so the link made below points at an existing directory.
        new File(AppConfig.STORAGE_DIR).mkdirs();
        // createSymbolicLink throws when the path already exists, so a link made by an earlier
        // test is reused.
        if (!download.exists()) {
            Files.createSymbolicLink(download.toPath(), new File(AppConfig.STORAGE_DIR).toPath());
        }
        BackendServer server = new BackendServer(0).start();
        // Both values are published as system properties and overwritten on every start.
        System.setProperty("vshare.server", server.url());
        System.setProperty("vshare.builds", dir.getPath());
        return server;
    }

    /** Puts a build 2.0 for the person centre (package_type 5) on the server, its APK if apk. */
    static void publish(File dir, int status, boolean apk) throws Exception {
        // When apk is false, the properties still name settings.apk, so the build's file is
        // missing; failedDownloadReportsAndRetryWorks relies on that.
        String build = "version_name=2.0\nstatus=" + status + "\nupdate_msg=修复问题\nfile=settings.apk\n";
        // The 5 in the file name matches package_type=5 in apkUrl.
        Files.write(new File(dir, "frame-5.properties").toPath(), build.getBytes(StandardCharsets.UTF_8));
        if (apk) {
            Files.write(new File(dir, "settings.apk").toPath(), APK);
        }
    }

    /** Lets the main looper run until done holds (downloads and calls deliver there). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 300 rounds of a 20 ms sleep, about six seconds. done is tested before each
        // sleep, so a condition that already holds returns without idling.
        for (int i = 0; i < 300; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        fail("timed out");
    }

    /** Clicks and lets the main looper run, which re-arms ButterKnife's click debounce. */
    static void click(View view) {
        // Asserting the result of performClick fails the test when the view has no click listener.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void network(Context context, int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type means no active network (null NetworkInfo); any other type, such as
        // TYPE_WIFI or TYPE_MOBILE, gives a connected, available network of that type.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    static Dialog dialog() {
        // getLatestDialog may return a dialog that was already dismissed, so the isShowing check
        // turns that case into null; tests use this to assert that no dialog is open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The next intent the app started for the installer, or null. */
    static Intent installer() {
        Intent intent;
        // Drains the started-activity queue. Intents of other types are consumed and dropped, and
        // a found installer intent is consumed too, so a second call does not see it again.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if ("application/vnd.android.package-archive".equals(intent.getType())) {
                return intent;
            }
        }
        return null;
    }

    /** The file a FileProvider uri of the installer intent stands for. */
    private byte[] read(Intent intent) throws Exception {
        // Reads the file in STORAGE_DIR named by the uri's last path segment, assuming the
        // provider path ends with the file name.
        assertEquals("com.evmenia.settings.fileprovider", intent.getData().getAuthority());
        return Files.readAllBytes(new File(AppConfig.STORAGE_DIR, intent.getData().getLastPathSegment()).toPath());
    }

    private String apkUrl() {
        // package_type=5 selects the frame-5 build written by publish, and the tests look this
        // full URL up in DownloadRegistry.
        return server.url() + BackendServer.API + "apk?package_type=5";
    }

    @Test
    public void updateScreenDownloadsWithProgressAndInstalls() throws Exception {
        publish(builds.getRoot(), 0, true);
        network(app, ConnectivityManager.TYPE_WIFI);
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        // Waits for the person screen's version check to show the update hint, which needs the
        // published build 2.0.
        await(() -> person.findViewById(R.id.update_version_hint).getVisibility() == View.VISIBLE);
        click(person.findViewById(R.id.rl_update));
        // The update screen is built from the intent the person screen started; compare
        // updateScreenWithoutItsFrameIgnoresTheButton, which builds it without one.
        Intent open = shadowOf(person).getNextStartedActivity();
        UpdateVersionActivity screen = Robolectric.buildActivity(UpdateVersionActivity.class, open).setup().get();
        assertEquals("2.0", ((TextView) screen.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("修复问题", ((TextView) screen.findViewById(R.id.tv_updated_content_detail)).getText().toString());

        click(screen.findViewById(R.id.tv_button));
        // Captured before the download ends, because dialog() returns null once the dialog is
        // dismissed.
        Dialog downloading = ShadowDialog.getLatestDialog();
        CustomProgressBar bar = downloading.findViewById(R.id.btn_confirm);
        Intent[] install = new Intent[1];
        // The lambda keeps the intent it finds, because installer() consumes it.
        await(() -> (install[0] = installer()) != null);
        assertArrayEquals(APK, read(install[0]));
        await(() -> !downloading.isShowing());
        // The tests expect progress on a 0 to 1000 scale, so a finished download reads 1000.
        assertEquals(1000, bar.getProgress());
        assertFalse(DownloadRegistry.getInstance().contains(apkUrl()));
    }

    @Test
    public void updateScreenWithoutItsFrameIgnoresTheButton() {
        // Built without the person screen's intent, so the click must open no dialog at all.
        UpdateVersionActivity screen = Robolectric.buildActivity(UpdateVersionActivity.class).setup().get();
        click(screen.findViewById(R.id.tv_button));
        assertNull(dialog());
    }

    @Test
    public void mobileDataAsksBeforeDownloading() throws Exception {
        publish(builds.getRoot(), 0, true);
        // On mobile data, a confirmation prompt comes between the update dialog and the download.
        network(app, ConnectivityManager.TYPE_MOBILE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateDialogController.showUpdateDialog(activity, apkUrl());
        Dialog update = dialog();
        click(update.findViewById(R.id.btn_confirm));
        Dialog prompt = dialog();
        // A different dialog shows that the prompt opened instead of the download starting.
        assertNotEquals(update, prompt);
        click(prompt.findViewById(R.id.btn_cancel));
        assertFalse(prompt.isShowing());
        assertFalse(DownloadRegistry.getInstance().contains(apkUrl()));

        click(update.findViewById(R.id.btn_confirm));
        // This time, confirming the prompt starts the download.
        click(dialog().findViewById(R.id.btn_confirm));
        await(() -> installer() != null);
        // In this flow the update dialog stays open after the installer starts, so the test closes
        // it with cancel.
        assertTrue(update.isShowing());
        click(update.findViewById(R.id.btn_cancel));
    }

    @Test
    public void failedDownloadReportsAndRetryWorks() throws Exception {
        // The build is published without its APK, so the download request fails.
        publish(builds.getRoot(), 0, false);
        network(app, ConnectivityManager.TYPE_WIFI);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateDialogController.showUpdateDialog(activity, apkUrl());
        Dialog update = dialog();
        click(update.findViewById(R.id.btn_confirm));
        // Waits for the failure toast; the URL must then be gone from the registry so that a retry
        // is allowed.
        await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(DownloadRegistry.getInstance().contains(apkUrl()));

        // Once the APK exists, the same dialog's confirm button retries and succeeds.
        Files.write(new File(builds.getRoot(), "settings.apk").toPath(), APK);
        click(update.findViewById(R.id.btn_confirm));
        await(() -> installer() != null);
        click(update.findViewById(R.id.btn_cancel));
    }

    @Test
    public void cancelStopsTheDownloadQuietlyAndLaterFailuresReport() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Declares a 20,000-byte body but sends only the first 10,000, then blocks on release, so
        // the download stays at exactly half.
        slow.createContext("/slow.apk", exchange -> {
            exchange.sendResponseHeaders(200, 20_000);
            OutputStream out = exchange.getResponseBody();
            out.write(new byte[10_000]);
            out.flush();
            try {
                release.await();
                out.write(new byte[10_000]);
            } catch (Exception ignored) {
            }
            exchange.close();
        });
        slow.start();
        String url = "http://127.0.0.1:" + slow.getAddress().getPort() + "/slow.apk";
        try {
            network(app, ConnectivityManager.TYPE_WIFI);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            UpdateDialogController.showUpdateDialog(activity, url);
            Dialog update = dialog();
            CustomProgressBar bar = update.findViewById(R.id.btn_confirm);
            click(bar);
            // 10,000 of 20,000 bytes gives 500 on the 1000 scale.
            await(() -> bar.getProgress() == 500);
            click(update.findViewById(R.id.btn_cancel));
            // Released only after cancel, so the remaining bytes arrive after the download was
            // cancelled, and the handler can finish.
            release.countDown();
            await(() -> !DownloadRegistry.getInstance().contains(url));
            // The sleep and the extra idle let any late callback reach the main thread before the
            // checks that no toast, installer or open dialog followed.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(update.isShowing());
            assertNull(ShadowToast.getTextOfLatestToast());
            assertNull(installer());

            // a later failure of a new dialog is reported again
            UpdateDialogController.showUpdateDialog(activity, apkUrl());
            // Nothing is published in this test, so this download fails, and its toast shows that
            // the earlier cancel did not silence later reports.
            click(dialog().findViewById(R.id.btn_confirm));
            await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
            click(dialog().findViewById(R.id.btn_cancel));
        } finally {
            slow.stop(0);
        }
    }

    @Test
    public void cancelBeforeTheAnswerOpensNoInstaller() throws Exception {
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer late = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler signals asked when the request arrives and holds the reply until answer, so
        // the cancel click lands while the request is still waiting.
        late.createContext("/late.apk", exchange -> {
            asked.countDown();
            try {
                answer.await();
                exchange.sendResponseHeaders(200, APK.length);
                exchange.getResponseBody().write(APK);
            } catch (InterruptedException ignored) {
            }
            exchange.close();
        });
        late.start();
        String url = "http://127.0.0.1:" + late.getAddress().getPort() + "/late.apk";
        try {
            network(app, ConnectivityManager.TYPE_WIFI);
            UpdateDialogController.showUpdateDialog(Robolectric.buildActivity(Activity.class).setup().get(), url);
            click(dialog().findViewById(R.id.btn_confirm));
            asked.await();
            click(dialog().findViewById(R.id.btn_cancel));
            // The full APK is sent only after cancel, and the download must still end without
            // opening the installer.
            answer.countDown();
            await(() -> !DownloadRegistry.getInstance().contains(url));
            Thread.sleep(100);
            assertNull(installer());
        } finally {
            late.stop(0);
        }
    }
}
