/*
 * Covers the VIP box calls: downloading a box for a package into the cache under its MD5, asking
 * for apply time, allotting a container to a signed-in user, and fetching an order's box once it
 * is paid. checkedBox ties a container's md5Value to the bytes VipApi wrote, for both download
 * paths.
 */
package torvetra;

import android.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The VIP box calls (get_ware, apply_time, allot, get_box) against the backend stand-in. */
public class VipBoxCallsTest extends BackendTest {

    /** The box file VipApi wrote to the cache; its name must be the MD5 of its bytes. */
    private static byte[] checkedBox(VipContainer container) throws Exception {
        // The cache file is looked up by md5Value itself, so a container with a wrong md5Value
        // fails here before any hash is taken.
        byte[] box = Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getCacheDir(), container.md5Value).toPath());
        // BigInteger with signum 1 reads the digest as positive, and %032x pads with leading
        // zeros, so a digest starting with byte 0x0a prints as "0a…" and always has 32 lowercase
        // hex digits.
        assertEquals(container.md5Value, String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(box))));
        return box;
    }

    @Test
    public void downloadedBoxIsWrittenToTheCacheAndUsesAnApply() throws Exception {
        // The third argument, 1, reappears after '#' in the ware id below, and the container's
        // status of 2 matches the fourth argument.
        assertEquals("000000", new JSONObject(VipApi.downloadVipBox(1, "com.tencent.mm", 1, 2)).getString("statuscode"));
        VipContainer container = PluginCacheManager.getInstance().getContainer("com.tencent.mm");
        checkedBox(container);
        assertEquals("com.tencent.mm#1", container.wareId);
        assertEquals(2, container.status);
        // requestAppUpdate sends its first two arguments as ware_id and apply_id
        ApplyTimeResponse applies = VipApi.requestAppUpdate(container.wareId, container.applyId, 1);
        assertEquals(2, applies.getBody().getApply_time());

        // The same package with a third argument of 2 gets a status code other than success.
        assertEquals("000008", new JSONObject(VipApi.downloadVipBox(1, "com.tencent.mm", 2, 2)).getString("statuscode"));
    }

    @Test
    public void allottedContainerGetsItsBoxAndAnOrderWhoseBoxComesOncePaid() throws Exception {
        // Listing the package in the server's vip_apps map makes it eligible for allotment; signIn
        // then supplies the user the allotment belongs to.
        Map<String, String> vipApps = server.state("vip_apps", null);
        vipApps.put("com.example.vip", "0");
        signIn("13800138000");
        VipContainer container = new VipContainer();
        container.packageName = "com.example.vip";
        // allotVipContainer fills the given container in place, writing its box to the cache and
        // attaching a pay order, and returns whether it did.
        assertTrue(VipApi.allotVipContainer("1", container));
        byte[] box = checkedBox(container);
        assertEquals(0, container.payOrder.status);

        JSONObject unpaid = new JSONObject(VipApi.queryVipBox(1, container.payOrder.orderNumber));
        assertEquals("000010", unpaid.getString("statuscode"));
        // Before payment the server answers with a status code and no box field.
        assertFalse(unpaid.has("box"));
        Set<String> paid = server.state("paid_orders", null);
        // Adding the order number to paid_orders marks it paid on the server; the box then comes
        // back as Base64 without line breaks and must equal the cached bytes.
        paid.add(container.payOrder.orderNumber);
        JSONObject paidBox = new JSONObject(VipApi.queryVipBox(1, container.payOrder.orderNumber));
        assertArrayEquals(box, Base64.decode(paidBox.getString("box"), Base64.NO_WRAP));

        // the host knows no VIP type for a package that is VIP only of type 1: nothing is allotted
        VipContainer other = new VipContainer();
        other.packageName = "com.tencent.mm";
        other.wareId = "before";
        // A refused allotment also clears the container, so the preset wareId becomes null.
        assertFalse(VipApi.allotVipContainer("1", other));
        assertNull(other.wareId);
    }
}
