/*
 * Base for tests that need the backend. Before each test it starts a BackendServer on a free port
 * (0), points vshare.server at it, sets a fixed ANDROID_ID and clears the saved session. After
 * each test it stops the server.
 */
package torvetra;

import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/** Runs each test with the backend stand-in in-process and the host pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer(0).start();
        System.setProperty("vshare.server", server.url());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        AccountSession.clearUserInfo(); // the settings store's helper is one instance for all tests
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in through sms and reg as a caller would; returns reg's JSON. */
    String signIn(String phone) throws Exception {
        VipApi.sendSmsCode(phone, "1", "1");
        // state exposes the server's map of sent codes, keyed by phone, so reg gets the code sms
        // just issued.
        java.util.Map<String, String> codes = server.state("sms_codes", null);
        return VipApi.registerDevice(phone, codes.get(phone), 1, 1);
    }
}
