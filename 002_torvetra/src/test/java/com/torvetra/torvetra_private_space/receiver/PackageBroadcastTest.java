/*
 * Checks how the app reacts to the phone's own package broadcasts for an app the space may also
 * hold. An added package can update the space's older copy and is relayed as the app's own
 * broadcast. A removal takes the app out of the space unless it is being replaced, while a copy
 * the space keeps of its own is installed again. installOnPhone fakes the phone's install in the
 * shadow package manager, and broadcast hands the intent straight to the manifest's receivers,
 * then drains the loopers they post work to.
 */
package com.torvetra.torvetra_private_space.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import torvetra.AppContext;
import torvetra.DialogUtil;
import torvetra.PackageCopyManager;
import torvetra.PackageHelper;
import start.TestApk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PackageBroadcastTest {

    private static final String FILM = "com.example.film";

    private Application app;
    private PackageHelper space;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        space = PackageHelper.getInstance();
        // The copy registry is a singleton that outlives a test, so entries from an earlier test
        // would otherwise change what an added package does.
        PackageCopyManager.getInstance().getCopies().clear();
    }

    private File film(int versionCode, String versionName) throws Exception {
        return TestApk.build(app.getCacheDir(), FILM, versionCode, versionName, FILM + ".PlayActivity");
    }

    /** The phone's own install of the app, from the given package file. */
    private void installOnPhone(File apk, int versionCode, String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = FILM;
        info.versionCode = versionCode;
        info.versionName = versionName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = FILM;
        // sourceDir points at the built file, so the receiver can read the phone's package from
        // it.
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Sends the phone's package broadcast and waits for the work the receiver posts. */
    private void broadcast(String action, String packageName, Boolean replacing) {
        Intent intent = new Intent(action, Uri.parse("package:" + packageName));
        // The ADDED tests pass null and send no extras. Removals carry a uid and, when replacing,
        // EXTRA_REPLACING.
        if (replacing != null) {
            intent.putExtra(Intent.EXTRA_UID, 10100);
            if (replacing) {
                intent.putExtra(Intent.EXTRA_REPLACING, true);
            }
        }
        // the phone's broadcast reaches the receivers the manifest names for it (Robolectric
        // registers manifest receivers without their data schemes, so they are resolved here)
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            // Each receiver is made with its no-argument constructor and called synchronously, and
            // a reflection failure fails the test.
            try {
                ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, intent);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // The receivers post their work, so both the main looper and the DialogUtil handler's
        // looper are drained before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(DialogUtil.getHandler().getLooper()).idle();
    }

    @Test
    public void packageAddedOnThePhoneUpdatesTheSpacesOlderAppAndIsRelayed() throws Exception {
        space.installPackage(film(1, "1.0").getPath());
        installOnPhone(film(2, "2.0"), 2, "2.0");

        broadcast(Intent.ACTION_PACKAGE_ADDED, FILM, null);

        // The phone's version 2 has replaced the space's version 1.
        assertEquals(2, space.getPackageInfo(FILM, 0, 0).versionCode);
        boolean relayed = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            // Any sent intent with this action and data package:FILM counts as the relay, and |=
            // keeps a match once one is found.
            relayed |= "_yyk_protected_com.torvetra.out.app.installed.finished".equals(sent.getAction())
                    && ("package:" + FILM).equals(sent.getDataString());
        }
        assertTrue(relayed);

        // the same build number with no version name on the phone counts as another build
        installOnPhone(film(2, "2.0b"), 2, null);
        broadcast(Intent.ACTION_PACKAGE_ADDED, FILM, null);
        assertEquals("2.0b", space.getPackageInfo(FILM, 0, 0).versionName);
    }

    @Test
    public void packageAddedSkipsTheSameBuildCopiesAndAppsTheSpaceDoesNotHold() throws Exception {
        File v1 = film(1, "1.0");
        installOnPhone(v1, 1, "1.0");
        broadcast(Intent.ACTION_PACKAGE_ADDED, FILM, null);
        // The space never held the app, so the phone's install adds nothing to it.
        assertFalse(space.isInstalled(FILM));

        space.installPackage(v1.getPath());
        String held = space.getApkFile(FILM).getName();
        broadcast(Intent.ACTION_PACKAGE_ADDED, FILM, null);
        // Both sides hold the same build, so the held apk keeps its file name and nothing was
        // installed again.
        assertEquals(held, space.getApkFile(FILM).getName());

        installOnPhone(film(2, "2.0"), 2, "2.0");
        // With an entry for FILM in the copy registry, even a newer phone build leaves the held
        // file alone.
        PackageCopyManager.getInstance().getCopies().put(FILM, 1);
        broadcast(Intent.ACTION_PACKAGE_ADDED, FILM, null);
        assertEquals(held, space.getApkFile(FILM).getName());
    }

    @Test
    public void packageRemovedOnThePhoneRemovesTheFollowingAppUnlessReplacedAndKeepsAnOwnCopy() throws Exception {
        File v1 = film(1, "1.0");
        space.installPackage(v1.getPath());
        // A removal that is a replacement keeps the app in the space, while the plain removal
        // below takes it out.
        broadcast(Intent.ACTION_PACKAGE_REMOVED, FILM, true);
        assertTrue(space.isInstalled(FILM));
        broadcast(Intent.ACTION_PACKAGE_REMOVED, FILM, false);
        assertFalse(space.isInstalled(FILM));

        // type 2: the space keeps its own copy and installs the app again from it
        AppContext.getAppMonitor().onAppChanged(v1.getPath(), 32, 2);
        File own = space.getApkFile(FILM);
        assertEquals("base.apk", own.getName());
        // Zeroing the timestamp marks the file, so an install from it shows up as a new
        // lastModified.
        own.setLastModified(0);
        broadcast(Intent.ACTION_PACKAGE_REMOVED, FILM, false);
        assertNotEquals(0, space.getApkFile(FILM).lastModified());
    }
}
