/*
 * Checks patched classes inside the analytics SDK. A g built from the app yields the telephony
 * device id only while READ_PHONE_STATE is granted, and a paused page ends up as one entry in the
 * records list that f.a(app) returns. The page tests sleep 20 ms between start and pause so the
 * recorded duration has a known lower bound.
 */
package com.umeng.analytics;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.torvetra.torvetra_private_space.boot.PelneniaMainActivity;
import com.umeng.analytics.c.g;
import com.umeng.analytics.d.b;
import com.umeng.analytics.b.f;
import com.umeng.analytics.d.p;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The analytics patches over the SDK's internals. */
@RunWith(RobolectricTestRunner.class)
public class UmengPatchesTest {

    @Test
    public void imeiIsSuppliedOnlyWithThePhoneStatePermission() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        g imei = new g(app);
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // The g is built before the permission changes, so the permission is checked on each f()
        // call and not at construction.
        assertNull(imei.f());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("860000000000001", imei.f());
    }

    @Test
    public void aPausedPageYieldsOneDurationRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        f.a(app).records.clear(); // the store is one for the process; a start files into it too
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        b tracker = new b(page.get());
        // This sleep is what guarantees the duration asserted below is at least 20.
        Thread.sleep(20);
        page.pause();
        // b.b(app) runs twice, yet only one record is expected, so the repeated call must add
        // nothing.
        b.b(app);
        b.b(app);
        tracker.a();

        f store = f.a(app);
        assertEquals(1, store.records.size());
        Object[] record = store.records.get(0);
        // Each record holds p.a() at index 0, the page JSON at index 1 and AUTOPAGE at index 2.
        assertEquals(p.a(), record[0]);
        assertEquals(f.a.AUTOPAGE, record[2]);
        JSONObject page0 = (JSONObject) record[1];
        // The page name is the app's package plus the activity's local class name.
        assertEquals(app.getPackageName() + "." + page.get().getLocalClassName(), page0.getString("page_name"));
        assertTrue(page0.getLong("duration") >= 20);
    }

    @Test
    public void theNextStartFilesThePageTheLastStartLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<PelneniaMainActivity> start = Robolectric.buildActivity(PelneniaMainActivity.class).setup();
        f store = f.a(app);
        // The list is cleared after setup so that records filed by the first start are not
        // counted.
        store.records.clear();
        Thread.sleep(20);
        start.pause();
        Robolectric.buildActivity(PelneniaMainActivity.class).setup();

        // Only the second start files the page the first start left, as the single record.
        assertEquals(1, store.records.size());
        JSONObject page = (JSONObject) store.records.get(0)[1];
        assertEquals(app.getPackageName() + "." + start.get().getLocalClassName(), page.getString("page_name"));
        assertTrue(page.getLong("duration") >= 20);
    }
}
