/*
 * Imports one package into the space, taps its cell on the home's second page, and follows
 * LoadingActivity until it starts that package's main activity. Robolectric records started
 * activities without running them. Each hop is therefore checked on the captured intent, and the
 * loading screen is built by hand from it.
 */
package com.evmenia.settings;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evmenia.settings.views.activitys.LauncherActivity;
import com.evmenia.settings.views.activitys.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import pelnenia.InstalledPackages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpenAppTest {

    @Test
    public void tappingAnAppShowsTheLoadingScreenAndStartsTheAppInTheSpace() throws Exception {
        PhoneApps.install("com.tencent.qqlive", "腾讯视频");
        InstalledPackages.getInstance(RuntimeEnvironment.getApplication()).importApp("com.tencent.qqlive", 0);
        LauncherActivity home = Robolectric.setupActivity(LauncherActivity.class);
        final RecyclerView grid = home.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.launcher_rv);
        // The cell exists only after the grid has bound, so the test polls for its view holder
        // before clicking.
        PhoneApps.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent loading = shadowOf(home).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class, loading).setup();
        // The view takes the size of the loading GIF (48 px).
        assertEquals(48, controller.get().findViewById(R.id.gifview).getMeasuredHeight());
        // Lets LoadingActivity run the work it posted to the main looper, which is what starts the
        // imported app.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent app = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An ACTION_MAIN intent aimed at the imported package shows that the loading screen
        // launched the app itself, not another screen.
        assertEquals("com.tencent.qqlive", app.getComponent().getPackageName());
        assertEquals(Intent.ACTION_MAIN, app.getAction());
    }
}
