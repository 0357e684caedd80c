/*
 * Tests the floating window that FloatWindowService shows over other apps. One case is a complain
 * window that counts down two minutes while an app of the space is in front. Another is a tap on
 * the plain window, which shows a toast and opens the pay screen. The last is the overlay
 * permission request made through TestActivity when drawing over apps is not allowed. startService
 * passes the show and complain extras in one start command, and the main looper is drained or
 * advanced in virtual time to run the window's timers.
 */
package com.torvetra.torvetra_private_space.service;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evmenia.pelnenia.R;
import com.torvetra.floatbutton.TestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import torvetra.ActivityStarter;
import torvetra.FloatWindowManager;
import torvetra.MessageDispatcher;
import torvetra.PackageHelper;
import start.TestApk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void hideLeftWindow() {
        // This message is sent after every test, and the main looper is drained so its handling is
        // done before the next test begins.
        MessageDispatcher.getHandler().sendEmptyMessage(589827);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void startService(int show, int complain) {
        Intent intent = new Intent(app, FloatWindowService.class).putExtra("show", show).putExtra("complain", complain);
        // startCommand(0, 1) passes no flags and start id 1. The idle then runs what the command
        // posted, so the window state is settled before the asserts.
        Robolectric.buildService(FloatWindowService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View window() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        // Exactly one view must be attached, so a window left from an earlier start or test fails
        // here.
        assertEquals(1, views.size());
        return views.get(0);
    }

    @Test
    public void complainWindowCountsDownWhileAnAppOfTheSpaceIsInFrontAndHidesAtTheEnd() throws Exception {
        String film = "com.example.film";
        PackageHelper.getInstance().installPackage(TestApk.build(app.getCacheDir(), film, 1, "1.0", film + ".PlayActivity").getPath());
        // The space's app is started so it is in front, which the countdown waits for.
        ActivityStarter.getInstance().startActivity(new Intent().setClassName(film, film + ".PlayActivity"), 0);
        ShadowSettings.setCanDrawOverlays(true);

        startService(1, 1);

        View window = window();
        // The window is added as an application overlay, the window type Android allows apps to
        // draw over others with.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) window.getLayoutParams()).type);
        assertEquals(app.getString(R.string.complain), ((TextView) window.findViewById(R.id.floattextview)).getText().toString());
        TextView time = awaitCountdown(window);
        // idleFor advances the looper clock 55 seconds. From 2:00 that leaves 65 seconds, shown as
        // 1:05, or 1:04 when the countdown had ticked once before it was observed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        assertTrue(time.getText().toString().matches("1:0[45]"));

        // hidden and shown again, the window counts two minutes of its own
        startService(0, 0);
        startService(1, 1);
        time = awaitCountdown(window());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(66));
        // 66 seconds off a new 2:00 leaves 54 seconds, shown as 0:54 or 0:53, so the earlier run's
        // time did not carry over.
        assertTrue(time.getText().toString().matches("0:5[34]"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        // 55 more seconds passes the two minutes, so the window is no longer showing.
        assertFalse(FloatWindowManager.isShowing());
    }

    /** The countdown starts once the poll (every second) finds the space's app in front. */
    private TextView awaitCountdown(View window) throws InterruptedException {
        TextView time = window.findViewById(R.id.tv_time);
        // Waits up to 100 rounds of 20 ms, about 2 seconds, for the time field to appear. The
        // asserted text then shows the count starts at two minutes.
        for (int i = 0; i < 100 && time.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(time.getText().toString().matches("2:00|1:59"));
        return time;
    }

    @Test
    public void aTapToastsOpensThePayDialogAndHidesAsShowZeroDoes() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        startService(1, 0);
        View window = window();
        assertEquals("会员", ((TextView) window.findViewById(R.id.floattextview)).getText().toString());

        long now = SystemClock.uptimeMillis();
        // The down at (10,10) and the up 50 ms later at (12,11) move only a few pixels, so the
        // window takes them as a tap rather than a drag.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 12, 11, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("购买会员", ShadowToast.getTextOfLatestToast());
        Intent pay = null;
        // The pay screen start is polled for up to about 2 seconds instead of being expected right
        // after the idle.
        for (int i = 0; i < 100 && pay == null; i++) {
            Thread.sleep(20);
            pay = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("com.torvetra.torvetra_private_space.tools.PayDialogActivity", pay.getComponent().getClassName());
        // Opening the pay screen also hides the window.
        assertFalse(FloatWindowManager.isShowing());

        startService(1, 0);
        // A later show brings the window back, and show 0 hides it just as the tap did.
        assertTrue(FloatWindowManager.isShowing());
        startService(0, 0);
        assertFalse(FloatWindowManager.isShowing());
    }

    @Test
    public void withoutThePermissionTestActivityAsksForItAndShowsTheWindowOnceGranted() {
        ShadowSettings.setCanDrawOverlays(false);
        startService(1, 0);
        // Without the overlay permission no window is added, and the service starts TestActivity
        // instead.
        assertFalse(FloatWindowManager.isShowing());
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), ask.getComponent().getClassName());
        shadowOf(app).clearNextStartedActivities();

        // refused: the screen closes and asks for nothing
        TestActivity activity = Robolectric.buildActivity(TestActivity.class, ask).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Refusing finishes the screen and starts nothing for a result.
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());

        // accepted: the overlay settings of this app open for a result, which the screen awaits
        activity = Robolectric.buildActivity(TestActivity.class, ask).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After accepting, the screen stays open to wait for the result.
        assertFalse(activity.isFinishing());
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // The settings open without FLAG_ACTIVITY_NEW_TASK. With that flag, Android would deliver
        // a cancelled result at once instead of after the user returns.
        assertEquals(0, settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // the result: with the permission granted the service shows the window
        ShadowSettings.setCanDrawOverlays(true);
        // Result code 0 is RESULT_CANCELED, yet the service still starts, so the screen decides by
        // the permission it now finds and not by the result code.
        shadowOf(activity).receiveResult(settings, 0, null);
        assertEquals(FloatWindowService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
