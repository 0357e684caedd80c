/*
 * Robolectric tests of the import screen against a space backed by InstalledPackages. setUp puts
 * three known apps on the fake phone and one of them into the space, so the screen should offer
 * the other two. The tests drive the list and the confirm button with clicks, then wait for the
 * background import by idling the main looper until a dialog or toast appears. They check the
 * count in the confirm label, the order of packages in the space, which dialogs open and close,
 * and that an empty selection changes nothing.
 */
package com.evmenia.settings;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evmenia.settings.views.activitys.AppImportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pelnenia.InstalledPackages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppImportTest {

    /**
     * The same InstalledPackages instance the activity uses, so spacePackages sees what the screen
     * imports.
     */
    private InstalledPackages space;

    @Before
    public void setUp() {
        // Three of the six known apps are on the phone, one of them already in the space.
        PhoneApps.install("com.tencent.mm", "微信");
        PhoneApps.install("com.youku.phone", "优酷");
        PhoneApps.install("com.qiyi.video", "爱奇艺");
        space = InstalledPackages.getInstance(RuntimeEnvironment.getApplication());
        // Importing youku beforehand is why only two rows are offered and why youku comes first in
        // every expected package list.
        space.importApp("com.youku.phone", 0);
    }

    @Test
    public void importsTheSelectedAppsIntoTheSpace() throws Exception {
        final AppImportActivity activity = Robolectric.setupActivity(AppImportActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_app_import);
        TextView confirm = activity.findViewById(R.id.tv_confirm);
        // Only the phone's apps that are not in the space yet are offered.
        assertEquals(Arrays.asList("微信", "爱奇艺"), rows(list));

        // Taps toggle selection: selecting rows 0 and 1 gives a count of 2, and tapping row 0
        // again brings it back to 1, leaving only 爱奇艺 selected.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("确定(2)", confirm.getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("确定(1)", confirm.getText().toString());

        confirm.performClick();
        // Waits for a dialog without tv_desc, which separates the finish dialog from the importing
        // one that has that view.
        PhoneApps.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc) == null);
        // Imports are added after the apps already in the space, so youku stays first.
        assertEquals(Arrays.asList("com.youku.phone", "com.qiyi.video"), spacePackages());
        // The imported app leaves the list, and the label goes back to plain 确定 with no count.
        assertEquals(Arrays.asList("微信"), rows(list));
        assertEquals("确定", confirm.getText().toString());

        Dialog finished = ShadowDialog.getLatestDialog();
        // The finish dialog's confirm closes the whole import screen.
        finished.findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedImportClosesTheImportingDialog() throws Exception {
        AppImportActivity activity = Robolectric.setupActivity(AppImportActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_app_import);
        rows(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The offered app left the phone before the confirm.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.tencent.mm");
        activity.findViewById(R.id.tv_confirm).performClick();
        Dialog importing = ShadowDialog.getLatestDialog();
        PhoneApps.idleUntil(() -> "导入失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failure has to dismiss the importing dialog rather than leave it over the screen.
        assertFalse(importing.isShowing());
    }

    @Test
    public void leavingDuringAnImportShowsNoFinishDialog() throws Exception {
        ActivityController<AppImportActivity> screen = Robolectric.buildActivity(AppImportActivity.class).setup();
        RecyclerView list = (RecyclerView) screen.get().findViewById(R.id.rv_app_import);
        rows(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.get().findViewById(R.id.tv_confirm).performClick();
        Dialog importing = ShadowDialog.getLatestDialog();
        // Polls up to 250 times at 20 ms, about 5 seconds, for the import to reach the space
        // before the screen is torn down.
        for (int i = 0; i < 250 && !spacePackages().contains("com.tencent.mm"); i++) {
            Thread.sleep(20);
        }
        // Destroying the screen while the import finishes must not open the finish dialog, so the
        // latest dialog should still be the importing one.
        screen.pause().stop().destroy();
        // The sleep and the idle let any late main-thread callback run before the checks.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(importing, ShadowDialog.getLatestDialog());
        // The import still completes even though the screen was destroyed.
        assertEquals(Arrays.asList("com.youku.phone", "com.tencent.mm"), spacePackages());
    }

    @Test
    public void confirmingWithNothingSelectedOnlyToasts() {
        AppImportActivity activity = Robolectric.setupActivity(AppImportActivity.class);
        activity.findViewById(R.id.tv_confirm).performClick();
        // Lets ButterKnife's click debouncer enable clicks again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择导入应用", ShadowToast.getTextOfLatestToast());
        // No importing dialog opens, and the space keeps only the app from setUp.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("com.youku.phone"), spacePackages());
    }

    private List<String> spacePackages() {
        List<String> packages = new ArrayList<>();
        for (PackageInfo info : space.getInstalledPackages(0, 0)) {
            packages.add(info.packageName);
        }
        return packages;
    }

    private static List<String> rows(RecyclerView list) {
        // Measuring and laying out at 480 by 800 makes the RecyclerView create its row views,
        // which findViewHolderForAdapterPosition needs before it can return holders.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        List<String> rows = new ArrayList<>();
        // Only the children that were laid out are read, so the result lists the rows that fit in
        // the 800-pixel height.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_app_name)).getText().toString());
        }
        return rows;
    }
}
