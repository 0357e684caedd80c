/*
 * Tests the periodic work that AppHelper.initApp starts, the screen-off lock and AdTaskScheduler's
 * throttles, against a local BackendServer. Each throttle stores the time of its last success
 * under a key in the oneDayJob prefs. setUp clears every key so each task is due, and counts
 * statistics calls. Work only runs when pushed by hand: tick sends a message to DialogUtil's
 * handler and idles its looper. sendScreen broadcasts, then idles both the main looper and that
 * one.
 */
package torvetra;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.BackendServer;
import stubs.server.BackendServer.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background schedule the app starts, and the screen lock. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    private BackendServer server;
    private final AtomicInteger guidanceCalls = new AtomicInteger();
    private final AtomicInteger statisticsCalls = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        // the platform's clock (DateUtils.isToday) runs on Robolectric's own time: set it to now
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        server = new BackendServer(0).start();
        System.setProperty("vshare.server", server.url());
        // Clearing each record makes every task due at the first tick, as if none had run today.
        for (String key : new String[]{"s", "v", "guidance", "getAdInfo", "adsIcon", "getIcon", "getInteractiveAds", "checkPermission", "event"}) {
            AdTaskScheduler.getInstance().resetRecord(key);
        }
        server.on("statistics", r -> {
            statisticsCalls.incrementAndGet();
            return Response.ok(null);
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aTickRunsTheDueTasksOnceAndStoresWhatTheyFetch() {
        // app_boot answers one guidance row and get_icon one icon; the tick must store these in
        // the guidance and icon_info tables.
        server.on("app_boot", r -> {
            guidanceCalls.incrementAndGet();
            return Response.ok(Collections.singletonList(Response.map("photo_one", "one.png", "position", "2")));
        });
        server.on("get_icon", r -> Response.ok(Response.map("status", 1, "icons",
                Collections.singletonList(Response.map("icon", "i.png", "name", "Mail", "type", 3, "uninstall_icon", "u.png")))));
        AppHelper.initApp();

        // One tick on DialogUtil's looper runs every due task once.
        tick(513);
        PluginCacheManager.getInstance().getContainer("com.example.vip");
        sendScreen(Intent.ACTION_SCREEN_ON);
        PluginCacheManager.getInstance().clearVip();

        for (String key : new String[]{"s", "v", "guidance", "getAdInfo", "adsIcon", "getIcon", "getInteractiveAds", "checkPermission"}) {
            assertTrue(key, Prefs.getLong("oneDayJob", key, 0) > 0);
        }
        // The screen-on after the tick did not fetch guidance again, and statistics was called
        // twice in all.
        assertEquals(1, guidanceCalls.get());
        assertEquals(2, statisticsCalls.get());
        assertTrue(Prefs.getBoolean(PrefKeys.Settings.GROUP, PrefKeys.Settings.STAT_REPORTED, false));
        try (Cursor guidance = AdApi.settingsStore().query("guidance", new String[]{"photo_one", "position"}, null, null, null, null, null)) {
            assertEquals(1, guidance.getCount());
            guidance.moveToFirst();
            assertEquals("one.png", guidance.getString(0));
            assertEquals("2", guidance.getString(1));
        }
        try (Cursor icons = AdApi.settingsStore().query("icon_info", new String[]{"path", "name", "type", "uninatall_path"}, null, null, null, null, null)) {
            assertTrue(icons.moveToFirst());
            assertEquals("i.png Mail 3 u.png", icons.getString(0) + " " + icons.getString(1) + " " + icons.getInt(2) + " " + icons.getString(3));
        }
    }

    @Test
    public void screenOffLocksTheSpaceOnlyWhenTheUserTurnedTheLockOn() {
        Application app = RuntimeEnvironment.getApplication();
        AppHelper.initApp();
        SQLiteDatabase store = AdApi.settingsStore();
        ContentValues user = new ContentValues();
        // user_info's virtual_lock column is the user's switch; with 0, screen-off broadcasts no
        // lock.
        user.put("virtual_lock", "0");
        store.insert("user_info", null, user);

        sendScreen(Intent.ACTION_SCREEN_OFF);
        assertFalse(lockSent(app));

        // Updating the row to 1 makes the next screen-off broadcast ACTION_INVOKE_VIRTUAL_LOCK.
        user.put("virtual_lock", "1");
        store.update("user_info", user, null, null);
        sendScreen(Intent.ACTION_SCREEN_OFF);
        assertTrue(lockSent(app));
    }

    @Test
    public void throttlesRecordOnlySuccessesAndHoldThemForTheirWindow() {
        AdTaskScheduler scheduler = AdTaskScheduler.getInstance();
        // A throttle answers true on the first try and false while its window lasts.
        assertTrue(scheduler.tryEvent());
        assertFalse(scheduler.tryEvent());
        assertTrue(scheduler.tryVersionAction());
        assertFalse(scheduler.tryVersionAction());

        // A refused status ping records nothing, so the next successful ping still goes through.
        // Only that success sets the s key.
        server.on("statistics", r -> Response.fail("111001", "refused"));
        assertFalse(scheduler.tryStatusPing());
        server.on("statistics", r -> Response.ok(null));
        assertTrue(scheduler.tryStatusPing());
        assertFalse(scheduler.tryStatusPing());
        assertTrue(Prefs.getLong("oneDayJob", "s", 0) > 0);
        // Resetting the s record reopens the window at once.
        scheduler.resetRecord("s");
        assertTrue(scheduler.tryStatusPing());
    }

    private static void tick(int what) {
        DialogUtil.getInstance().sendEmptyMessage(what);
        // Idling DialogUtil's looper runs the message before tick returns.
        shadowOf(DialogUtil.getHandler().getLooper()).idle();
    }

    private static void sendScreen(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        // Both loopers are idled: the main one for the broadcast receiver, and DialogUtil's for
        // any work it posts.
        shadowOf(DialogUtil.getHandler().getLooper()).idle();
    }

    private static boolean lockSent(Application app) {
        // The list holds every broadcast sent so far, including the screen broadcasts, so only the
        // lock action counts.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (AppConstants.ACTION_INVOKE_VIRTUAL_LOCK.equals(sent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
