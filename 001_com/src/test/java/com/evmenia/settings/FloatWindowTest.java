/*
 * Checks that starting FloatWindowService twice leaves exactly one FloatWindowView in the window
 * manager, and that a short touch on that view shows a toast. The second start command is sent
 * only after FloatWindowManager reports the window as showing, so a second add would appear as an
 * extra view. The window is hidden at the end through the same static FloatWindowManager call the
 * app uses.
 */
package com.evmenia.settings;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.evmenia.settings.services.FloatWindowService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

import pelnenia.FloatWindowManager;
import pelnenia.FloatWindowView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    @Test
    public void startingTheServiceShowsOneFloatWindowAndATapToasts() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ServiceController<FloatWindowService> service = Robolectric.buildService(FloatWindowService.class).create();
        service.startCommand(0, 1);
        PhoneApps.idleUntil(FloatWindowManager::isShowing);
        service.startCommand(0, 2);

        // Robolectric's window manager shadow records every view added to it, so a count of one
        // shows that the second start command added nothing.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        assertEquals(1, windows.size());
        View window = windows.get(0);
        assertEquals(FloatWindowView.class, window.getClass());

        long now = SystemClock.uptimeMillis();
        // A down and an up one pixel apart and 50 ms apart make a tap, not a drag. The toast is
        // posted later, so the test idles until the text appears.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 11, 10, 0));
        PhoneApps.idleUntil(() -> "购买会员".equals(ShadowToast.getTextOfLatestToast()));
        FloatWindowManager.hideFloatWindow(RuntimeEnvironment.getApplication());
    }
}
