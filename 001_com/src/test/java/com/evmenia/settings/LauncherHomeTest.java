/*
 * Tests the launcher home screen built from apps imported into InstalledPackages. It covers the
 * tab count, the grid for each category, the placeholder for an empty category, the person and
 * import clicks, the update dialog, and LauncherActivity.getAppsByFlag. setUp installs four
 * packages and imports them in an order unlike the one displayed, so the grids must show the
 * channel's order and not the import order. Grids are reached by fragment position: 0 is the all
 * page and 2 is an empty category. Each test gets a fresh BackendServer through vshare.server.
 */
package com.evmenia.settings;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmenia.settings.adapter.LauncherAppAdapter;
import com.evmenia.settings.bean.LauncherAppBean;
import com.evmenia.settings.views.activitys.AppImportActivity;
import com.evmenia.settings.views.activitys.LauncherActivity;
import com.evmenia.settings.views.activitys.PersonActivity;
import com.evmenia.settings.widget.xtablayout.XTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pelnenia.InstalledPackages;
import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherHomeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer(0).start();
        System.setProperty("vshare.server", server.url());
        // Imported in another order than the channel's list names them.
        PhoneApps.install("com.tencent.mm", "微信");
        PhoneApps.install("com.qiyi.video", "爱奇艺");
        PhoneApps.install("com.tencent.qqlive", "腾讯视频");
        PhoneApps.install("org.example.notes", "Notes");
        for (String pkg : new String[]{"org.example.notes", "com.tencent.mm", "com.qiyi.video", "com.tencent.qqlive"}) {
            InstalledPackages.getInstance(RuntimeEnvironment.getApplication()).importApp(pkg, 0);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeListsTheSpaceByCategoryInTheChannelsOrder() throws Exception {
        final LauncherActivity home = Robolectric.setupActivity(LauncherActivity.class);
        final RecyclerView all = grid(home, 0);
        // col_icon names 腾讯视频, 爱奇艺, ..., 微信; Notes is not named and follows; the import entry is last.
        PhoneApps.idleUntil(() -> "腾讯视频".equals(name(all, 0)));
        assertEquals(5, ((XTabLayout) home.findViewById(R.id.tablayout_selector)).getTabCount());
        assertEquals(Arrays.asList("腾讯视频", "爱奇艺", "微信", "Notes", "添加应用"), names(all));
        // Page 1 holds only the two packages that getAppsByFlag(FLAG_FILM) returns, but in reverse
        // of that method's order. The import entry appears only on the all page.
        assertEquals(Arrays.asList("腾讯视频", "爱奇艺"), names(grid(home, 1)));

        // An empty category shows ll_no_data instead of its grid.
        View music = page(home, 2);
        assertEquals(View.VISIBLE, music.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(View.GONE, music.findViewById(R.id.launcher_rv).getVisibility());

        home.findViewById(R.id.launcher_iv_myself).performClick();
        // Lets ButterKnife's click debouncer enable clicks again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PersonActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Position 4 of the all grid is the trailing import entry, and clicking it opens
        // AppImportActivity.
        all.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(AppImportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerBuildOnTheServerOpensTheUpdateDialog() throws Exception {
        File builds = folder.newFolder();
        // The properties file gives the server a build with version 9.0 and status 0. In
        // PersonCentreTest a forced build has no btn_cancel, while this status-0 dialog offers
        // one.
        Files.write(new File(builds, "frame-6.properties").toPath(), "version_name=9.0\nstatus=0\nfile=app.apk\n".getBytes());
        // vshare.builds points the server at this folder. It is cleared in finally so that later
        // tests see no published build even if this one fails.
        System.setProperty("vshare.builds", builds.getPath());
        try {
            Robolectric.setupActivity(LauncherActivity.class);
            // Both conditions are needed. The wait ends only once the latest dialog carries
            // btn_cancel, not on an earlier dialog or one without that layout.
            PhoneApps.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel) != null);
            // Closed, as the dialog's controller keeps it for later calls.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        } finally {
            System.clearProperty("vshare.builds");
        }
    }

    @Test
    public void groupsByFlag() {
        LauncherActivity home = Robolectric.setupActivity(LauncherActivity.class);
        List<String> packages = new ArrayList<>();
        // getAppsByFlag returns the film packages in import order, while the grid on page 1 shows
        // them the other way round. The channel ordering is therefore applied after this method.
        for (LauncherAppBean bean : home.getAppsByFlag(AppConfig.FLAG_FILM)) {
            packages.add(bean.getPackageName());
        }
        assertEquals(Arrays.asList("com.qiyi.video", "com.tencent.qqlive"), packages);
        // A category with no apps gives an empty list, not null.
        assertEquals(0, home.getAppsByFlag(AppConfig.FLAG_SPORT).size());
        // All holds every app of the space plus the import entry, which has no package.
        ArrayList<LauncherAppBean> all = home.getAppsByFlag(AppConfig.FLAG_ALL);
        assertEquals(5, all.size());
        // The import entry comes last here too, and it is marked by a null package name.
        assertNull(all.get(4).getPackageName());
    }

    private static View page(LauncherActivity home, int position) {
        // Relies on the fragment manager listing the pager's pages in tab order.
        return home.getSupportFragmentManager().getFragments().get(position).getView();
    }

    private static RecyclerView grid(LauncherActivity home, int position) {
        return page(home, position).findViewById(R.id.launcher_rv);
    }

    private static String name(RecyclerView grid, int position) {
        LauncherAppBean bean = ((LauncherAppAdapter) grid.getAdapter()).getItem(position);
        return bean == null ? null : bean.getName();
    }

    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // Counts from the adapter, not from laid-out children, so items off screen are included.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(name(grid, i));
        }
        return names;
    }
}
