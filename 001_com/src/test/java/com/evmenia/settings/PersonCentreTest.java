/*
 * Tests PersonActivity against a BackendServer that VersionUpdateTest.start runs over a temporary
 * builds folder, with publish writing the build the server offers. It covers the version label and
 * update hint, the settings, help and update entries, a forced update dialog that ignores back,
 * the up-to-date case, and the customer-service entry's checks for an installed package and a
 * network. await, click, dialog, installer and network come from VersionUpdateTest, so both suites
 * drive the update flow the same way.
 */
package com.evmenia.settings;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.evmenia.settings.bean.FrameInfo;
import com.evmenia.settings.views.activitys.HelpActivity;
import com.evmenia.settings.views.activitys.PersonActivity;
import com.evmenia.settings.views.activitys.UpdateVersionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

import static com.evmenia.settings.VersionUpdateTest.await;
import static com.evmenia.settings.VersionUpdateTest.click;
import static com.evmenia.settings.VersionUpdateTest.dialog;
import static com.evmenia.settings.VersionUpdateTest.installer;
import static com.evmenia.settings.VersionUpdateTest.network;
import static com.evmenia.settings.VersionUpdateTest.publish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The person centre, its update hint and entries, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonCentreTest {
    @Rule
    public TemporaryFolder builds = new TemporaryFolder();
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The TemporaryFolder rule creates its folder before @Before runs, so the server can be
        // given its root from the start.
        server = VersionUpdateTest.start(builds.getRoot());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Registers a package with only a name and a version in the shadow package manager, which is
     * enough for the version label and the presence checks below.
     */
    private void install(String packageName, String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private PersonActivity open() {
        return Robolectric.buildActivity(PersonActivity.class).setup().get();
    }

    @Test
    public void showsVersionAndHintAndOpensItsEntries() throws Exception {
        // The middle argument is 0 here and 1 in the forced test, which is the only difference
        // between an optional and a forced dialog in these tests.
        publish(builds.getRoot(), 0, true);
        // The version label reads this package's versionName and prefixes it with v, giving v3.1.
        install("com.evmenia.pelnenia", "3.1");
        PersonActivity person = open();
        assertEquals("当前版本v3.1", ((TextView) person.findViewById(R.id.tv_version)).getText().toString());
        // The hint appears only after the background version check returns, so the test waits for
        // it instead of reading it once.
        await(() -> person.findViewById(R.id.update_version_hint).getVisibility() == View.VISIBLE);

        click(person.findViewById(R.id.rl_settings));
        assertEquals("设置", ShadowToast.getTextOfLatestToast());
        click(person.findViewById(R.id.rl_help));
        assertEquals(HelpActivity.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
        click(person.findViewById(R.id.rl_update));
        Intent update = shadowOf(person).getNextStartedActivity();
        assertEquals(UpdateVersionActivity.class.getName(), update.getComponent().getClassName());
        // The update screen receives the server's FrameInfo as a serializable extra, and its url
        // is built on the server's own address.
        FrameInfo frame = (FrameInfo) update.getSerializableExtra("frame");
        assertEquals("2.0", frame.getVersion_name());
        assertTrue(frame.getUrl().startsWith(server.url()));
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        publish(builds.getRoot(), 1, true);
        PersonActivity person = open();
        await(() -> dialog() != null);
        Dialog forced = dialog();
        // Both halves of a back press are sent. The forced dialog still shows and offers no
        // btn_cancel.
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(forced.isShowing());
        assertNull(forced.findViewById(R.id.btn_cancel));
        // While the forced dialog is up, the rl_update entry starts no activity.
        click(person.findViewById(R.id.rl_update));
        assertNull(shadowOf(person).getNextStartedActivity());

        // With Wi-Fi set, confirming reaches the installer, yet the forced dialog stays up. It is
        // dismissed by hand at the end.
        network(app, ConnectivityManager.TYPE_WIFI);
        click(forced.findViewById(R.id.btn_confirm));
        await(() -> installer() != null);
        assertTrue(forced.isShowing());
        forced.dismiss();
    }

    @Test
    public void upToDateSaysSo() throws Exception {
        PersonActivity person = open();
        // Waits until the application holds FrameInfo, meaning the version check has answered.
        // rl_update can then report that nothing newer is published.
        await(() -> YiyuanApplication.getInstance().getFrameInfo() != null);
        click(person.findViewById(R.id.rl_update));
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, person.findViewById(R.id.update_version_hint).getVisibility());
        assertNull(shadowOf(person).getNextStartedActivity());
    }

    @Test
    public void customerServiceNeedsQqAndNetwork() throws Exception {
        PersonActivity person = open();
        click(person.findViewById(R.id.rl_customer_services));
        assertEquals("您还未安装QQ客户端", ShadowToast.getTextOfLatestToast());

        install("com.tencent.mobileqq", "8.0");
        // With the package present, network(app, -1) gives the try-later toast. Only after Wi-Fi
        // is set does the click start a view intent.
        network(app, -1);
        click(person.findViewById(R.id.rl_customer_services));
        assertEquals("啊喔~开小差了，请稍后再试", ShadowToast.getTextOfLatestToast());

        network(app, ConnectivityManager.TYPE_WIFI);
        click(person.findViewById(R.id.rl_customer_services));
        Intent qq = shadowOf(person).getNextStartedActivity();
        // The data ends with the k parameter carrying AppConfig.API_KEY, with its equals sign
        // URL-encoded as %3D.
        assertTrue(qq.getDataString().endsWith("k%3D" + AppConfig.API_KEY));
    }
}
