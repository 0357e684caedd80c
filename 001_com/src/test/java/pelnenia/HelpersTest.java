/*
 * Robolectric tests of small pelnenia helpers, each independent of the others: IntRect geometry,
 * per-host cookie merging in CookieStore, writing a string set with SpUtils.putAll and reading it
 * back, and AppUtils starting an activity with one string extra.
 */
package pelnenia;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The plain helpers: IntRect, CookieStore, SpUtils, AppUtils. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void rectCentresAndContainment() {
        IntRect rect = new IntRect();
        // The arguments act as x, y, width and height: centre x is 100 + 20 / 2 = 110, and centre
        // y is 50 + 40 / 2 = 70.
        rect.set(100, 50, 20, 40);
        assertEquals(110, rect.centerX());
        assertEquals(70, rect.centerY());
        IntRect inner = new IntRect();
        inner.set(105, 60, 10, 10);
        // The inner area, 105..115 by 60..70, lies inside 100..120 by 50..90.
        assertTrue(rect.contains(inner));
        assertFalse(inner.contains(rect));
        // Now the inner area spans 110..130, which passes the right edge at 120, so it is not
        // contained even though its top-left corner is inside.
        inner.set(110, 60, 20, 10);
        assertFalse(rect.contains(inner));
    }

    @Test
    public void aLaterCookieKeepsTheHostsEarlierOnes() {
        HttpUrl url = HttpUrl.get("http://api.example/vshare/");
        CookieStore store = new CookieStore();
        store.saveFromResponse(url, Arrays.asList(Cookie.parse(url, "session=1"), Cookie.parse(url, "lang=zh")));
        // The second response sets only lang, replacing lang=zh by name while session=1 stays, so
        // two cookies are sent.
        store.saveFromResponse(url, Arrays.asList(Cookie.parse(url, "lang=en")));
        List<Cookie> sent = store.loadForRequest(url);
        assertEquals(2, sent.size());
        assertTrue(sent.toString().contains("session=1") && sent.toString().contains("lang=en"));
    }

    @Test
    public void putAllSavesAStringSet() {
        HashMap<String, Object> values = new HashMap<>();
        values.put("apps", new HashSet<>(Arrays.asList("a", "b")));
        assertTrue(SpUtils.putAll("helpers", values));
        // The null passed here is only the default for a missing key, so an equal set shows that
        // the write happened.
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), SpUtils.getStringSet("helpers", "apps", null));
    }

    @Test
    public void startActivityWithExtrasStartsFromTheActivity() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AppUtils.startActivityWithExtras(activity, Activity.class, "content", "tip");
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The third and fourth arguments become the key and value of a single string extra.
        assertEquals("tip", started.getStringExtra("content"));
    }
}
