/*
 * Checks three host-facing queries against the backend server. The update query answers from a
 * properties file in the folder named by vshare.builds. The channel check turns on while the
 * server's review map holds the app's current version. The channel app list comes from the
 * server's col_icon state.
 */
package torvetra;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** queryUpdateInfo (frame), check360Status (channel check) and queryChannelApps (col_icon). */
public class UpdateAndChannelCallsTest extends BackendTest {

    /**
     * A fresh folder per test holds the build files, so edits to frame-7.properties never reach
     * another test.
     */
    @Rule
    public TemporaryFolder builds = new TemporaryFolder();

    @Test
    public void updateInfoComparesTheHostVersion() throws Exception {
        // Set before the call so the server finds frame-7.properties in this test's folder; the 7
        // in the file name matches the first argument to queryUpdateInfo.
        System.setProperty("vshare.builds", builds.getRoot().getPath());
        File build = new File(builds.getRoot(), "frame-7.properties");
        Files.write(build.toPath(), "version_name=1.0.5\nstatus=1\nfile=host.apk\n".getBytes(StandardCharsets.UTF_8));
        JSONObject update = new JSONObject(VipApi.queryUpdateInfo("7", "1"));
        assertEquals("000000", update.getString("statuscode"));
        assertEquals("1.0.5", update.getString("version_name"));
        assertEquals(1, update.getInt("status"));
        // The download url is built on the server's own address, so it must begin with
        // server.url().
        assertTrue(update.getString("url").startsWith(server.url()));

        // Rewriting the same file with 1.0.4 makes the server answer with a different status code
        // instead of update details.
        Files.write(build.toPath(), "version_name=1.0.4\nstatus=1\nfile=host.apk\n".getBytes(StandardCharsets.UTF_8));
        assertEquals("000011", new JSONObject(VipApi.queryUpdateInfo("7", "1")).getString("statuscode"));
    }

    @Test
    public void channelCheckIsOnWhileTheVersionIsUnderReview() {
        // The review map starts empty, so the check is off at first.
        assertFalse(VipApi.check360Status("1"));
        Map<String, String> review = server.state("channel_review", null);
        // Putting the app's own version under the channel key is what flips the result from false
        // to true.
        review.put("360zhushou", DeviceInfo.getAppVersion());
        assertTrue(VipApi.check360Status("1"));
    }

    @Test
    public void channelAppsListTheHostChannelsApps() throws Exception {
        Map<String, List<Map<String, Object>>> channels = server.state("col_icon", null);
        // The single entry under the host's channel key comes back as data[0], with its fields
        // passed through unchanged.
        channels.put("examplevendor", Collections.singletonList(BackendServer.Response.map("app_name", "微信", "status", 1, "vip_type", 2)));
        JSONObject app = new JSONObject(VipApi.queryChannelApps()).getJSONArray("data").getJSONObject(0);
        assertEquals("微信", app.getString("app_name"));
        assertEquals(2, app.getInt("vip_type"));
    }
}
