/*
 * Checks that the VIP status query follows whoever AccountSession holds: nobody, an id the server
 * never issued, or a signed-in user before and after joining vip_members. It also checks that the
 * per-package code answers differently by VIP type.
 */
package torvetra;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** queryVipStatus (check) and queryPackageVipCode (ch_apply) against the backend stand-in. */
public class VipStatusCallsTest extends BackendTest {

    @Test
    public void vipStatusFollowsTheSignedInUsersMembership() throws Exception {
        // no user yet: the null godin_id stops the call before it is sent
        assertNull(VipApi.queryVipStatus("1"));

        // A godin_id the server does not know lets the call go out, and the server answers with a
        // status code instead of a membership status.
        AccountSession.saveUserInfo("not-given-by-the-server", null, null, null, null, null, null, null, null, null, null, null);
        assertEquals("000005", new JSONObject(VipApi.queryVipStatus("1")).getString("statuscode"));

        String godinId = new JSONObject(signIn("13800138000")).getString("godin_id");
        // A new user has status 0 until their godin_id is in the server's vip_members set; after
        // that the same query returns 1.
        assertEquals(0, new JSONObject(VipApi.queryVipStatus("1")).getInt("status"));
        Set<String> members = server.state("vip_members", null);
        members.add(godinId);
        assertEquals(1, new JSONObject(VipApi.queryVipStatus("1")).getInt("status"));
    }

    @Test
    public void packageVipCodeAnswersPerPackageAndType() throws Exception {
        // The same package gets 1 for type "1" and 0 for type "2", so the answer depends on both
        // arguments.
        assertEquals(1, new JSONObject(VipApi.queryPackageVipCode("1", "com.tencent.mm")).getInt("status"));
        assertEquals(0, new JSONObject(VipApi.queryPackageVipCode("2", "com.tencent.mm")).getInt("status"));
    }
}
