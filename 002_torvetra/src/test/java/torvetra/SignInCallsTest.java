/*
 * Drives sign-in as a caller would: request an SMS code, read the code the backend server
 * recorded, try a wrong code, then register with the right one and check what is saved locally.
 */
package torvetra;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** sendSmsCode and registerDevice against the backend stand-in, as a caller makes them. */
public class SignInCallsTest extends BackendTest {

    @Test
    public void smsCodeThenRegisterSavesTheSession() throws Exception {
        // A seven-digit number gets a status code other than the success one, and only the full
        // number goes on to the real request.
        assertEquals("000003", new JSONObject(VipApi.sendSmsCode("1380013", "1", "1")).getString("statuscode"));
        JSONObject sms = new JSONObject(VipApi.sendSmsCode("13800138000", "1", "1"));
        assertEquals(200, sms.getInt("httpcode"));
        assertEquals("000000", sms.getString("statuscode"));
        // server.state exposes the server's live map of codes by phone number, so the test reads
        // the code just issued instead of guessing it.
        Map<String, String> codes = server.state("sms_codes", null);
        String code = codes.get("13800138000");

        // Picks a six-digit value that always differs from the issued code.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals("000004", new JSONObject(VipApi.registerDevice("13800138000", wrong, 1, 1)).getString("statuscode"));
        // A failed registration must leave no user saved in AccountSession.
        assertNull(AccountSession.getUserInfo());

        JSONObject user = new JSONObject(VipApi.registerDevice("13800138000", code, 1, 1));
        assertEquals("000000", user.getString("statuscode"));
        assertEquals(user.getString("token"), AccountSession.getUserInfo().getToken());
        // A successful registration saves the token in AccountSession and the godin_id in
        // GodinIdStore.
        assertEquals(user.getString("godin_id"), GodinIdStore.getInstance().getGodinId());
    }
}
