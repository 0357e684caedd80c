/*
 * Checks how requests are shaped and how tokens are treated, using a local BackendServer. record
 * registers a handler for one endpoint; the handler writes the method, the body or query, and the
 * Authorization header into seen, then answers ok. The first test compares the first two recorded
 * lines. The second test drives ChApplyTask directly, then VipApi.isVipActive through the session
 * saved in AccountSession.
 */
package torvetra;

import android.util.Base64;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** How ApiTask sends a call and reads its answer. */
public class ApiTaskRulesTest extends BackendTest {

    /**
     * A CopyOnWriteArrayList tolerates adds from another thread while the test reads it. Entries
     * keep call order, so index 0 is the first recorded call.
     */
    private final List<String> seen = new CopyOnWriteArrayList<>();

    private void record(String name) {
        server.on(name, request -> {
            // A request with a JSON body is logged as body and any other as query, so the asserts
            // can tell POST beans from map params. For example, sendSmsCode logs "sms GET query
            // {...phone_num=...}".
            seen.add(name + " " + request.method + (request.json != null ? " body " + request.json : " query " + request.params)
                    + " auth=" + request.header("Authorization"));
            return BackendServer.Response.ok(null);
        });
    }

    @Test
    public void mapParamsGoAsQueryAndBeansAsJsonBody() {
        record("sms");
        record("reg");
        VipApi.sendSmsCode("13800138000", "1", "1");
        VipApi.registerDevice("13800138000", "123456", 1, 1);
        assertTrue(seen.get(0), seen.get(0).startsWith("sms GET query {") && seen.get(0).contains("phone_num=13800138000"));
        assertTrue(seen.get(1), seen.get(1).startsWith("reg POST body {") && seen.get(1).contains("\"msg_type\":1"));
    }

    @Test
    public void tokenGoesAsAuthorizationAndARefusedOneReturnsNullWith401() throws Exception {
        String token = server.issueToken("13800138000");
        Map<String, String> params = new HashMap<>();
        params.put("vip_type", "1");
        params.put("package_name", "com.tencent.mm");
        ChApplyTask task = new ChApplyTask();
        task.setParams(params);
        // The header is Basic auth with the token as user and an empty password, so it is Base64
        // of the token plus a colon.
        task.setToken("Basic " + Base64.encodeToString((token + ":").getBytes(), Base64.NO_WRAP));
        assertNotNull(task.execute());
        assertEquals(200, task.getHttpCode());
        // The same task with a token the server never issued returns null and leaves 401 as its
        // HTTP code.
        task.setToken("Basic " + Base64.encodeToString("not-issued:".getBytes(), Base64.NO_WRAP));
        assertNull(task.execute());
        assertEquals(401, task.getHttpCode());

        // order_time reads its token under the name VipApi sets
        record("order_time");
        // Only the token argument is filled; isVipActive takes the token from this saved session.
        AccountSession.saveUserInfo("godin", null, null, null, null, null, null, null, token, null, null, null);
        assertTrue(VipApi.isVipActive("order-1", "1", 1));
        // In this test seen holds only the order_time calls, so index 0 is the first isVipActive
        // request.
        assertTrue(seen.get(0), seen.get(0).endsWith("auth=Basic " + Base64.encodeToString((token + ":").getBytes(), Base64.NO_WRAP)));
        // a refused token: the caller sees 401 and the session ends
        AccountSession.saveUserInfo("godin", null, null, null, null, null, null, null, "not-issued", null, null, null);
        assertFalse(VipApi.isVipActive("order-1", "1", 1));
        assertNull(AccountSession.getUserInfo());
    }
}
