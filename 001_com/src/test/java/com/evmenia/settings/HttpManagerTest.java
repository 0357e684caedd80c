/*
 * Runs HttpManager requests against a local BackendServer and records each outcome in a Result
 * callback. It checks four cases: a success, a failure head from the server, a body that is not
 * JSON, and a token the server never issued. Each test starts a fresh server and publishes its URL
 * through the vshare.server property before any request. request() waits for a callback with
 * LoginTest.await and then idles the main looper, so toasts and activity starts posted after the
 * callback can be seen. The last test checks hostname verification using a fixed certificate and a
 * proxied SSLSession.
 */
package com.evmenia.settings;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evmenia.settings.network.responsebean.UserInfo;
import com.evmenia.settings.views.activitys.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import pelnenia.ApiException;
import pelnenia.HostMatchVerifier;
import pelnenia.HttpManager;
import pelnenia.ResultCallback;
import pelnenia.RetrofitClient;
import pelnenia.UserInfoDao;
import stubs.server.BackendServer;
import stubs.server.BackendServer.Response;

import static com.evmenia.settings.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HttpManager's envelope rules, BaseObserver's error toasts and HTTP 401 ending the session. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built in a field initializer, so each test method gets its own set-up activity to pass as
     * the request's context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** What a request delivered, and on which thread. */
    static class Result<T> implements ResultCallback<T> {
        T value;
        ApiException error;
        /**
         * Set by both callbacks, so await can stop on either outcome.
         */
        boolean done;
        /**
         * Recorded so a test can assert that delivery happened on the main looper and not on the
         * thread that did the network call.
         */
        Looper looper;

        @Override
        public void onSuccess(T t) {
            value = t;
            done = true;
            looper = Looper.myLooper();
        }

        @Override
        public void onFailure(ApiException e) {
            error = e;
            done = true;
            looper = Looper.myLooper();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new BackendServer(0).start();
        System.setProperty("vshare.server", server.url());
        // user answers with the token the server read from the request. refused answers with a
        // failure head and a message. garbled answers HTTP 200 with a body that is not JSON.
        server.on("user", request -> Response.ok(Response.map("token", request.token())));
        server.on("refused", request -> Response.fail("000007", "imei不对"));
        server.on("garbled", request -> Response.status(200, "<html>"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends an empty JSON object as the body. The extra idle after await flushes the toasts and
     * activity starts that the error handling posts.
     */
    private <T> Result<T> request(String endpoint, Class<T> type) throws Exception {
        Result<T> result = new Result<>();
        HttpManager.getInstance().request(activity, false, "{}", endpoint, type, result);
        await(() -> result.done);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void okBodyCarriesTheHeadAndTheStoredToken() throws Exception {
        UserInfo user = new UserInfo();
        // A token the server issued itself for PHONE, so the user endpoint accepts it.
        user.setToken(server.issueToken(LoginTest.PHONE));
        // Saved through UserInfoDao for HttpManager to send. The echoed token in the reply proves
        // it was attached.
        UserInfoDao.getInstance().saveUserInfo(user);
        Result<UserInfo> result = request("user", UserInfo.class);
        assertEquals(user.getToken(), result.value.getToken());
        // 000000 is the success status from the response head, and it lands in the bean next to
        // the payload.
        assertEquals("000000", result.value.getStatuscode());
        // The callback ran on the main looper even though the request itself ran in the
        // background.
        assertSame(Looper.getMainLooper(), result.looper);
    }

    @Test
    public void refusedHeadIsAnApiExceptionWithItsToastAndGarbleIsADataError() throws Exception {
        Result<UserInfo> refused = request("refused", UserInfo.class);
        assertEquals("000007", refused.error.getCode());
        assertEquals("imei不对", refused.error.getMessage());
        // The toast shows the client's own text for code 000007, not the server's message. The
        // server's message still reaches the ApiException.
        assertEquals("imei格式不合法", ShadowToast.getTextOfLatestToast());

        Result<UserInfo> garbled = request("garbled", UserInfo.class);
        assertTrue(garbled.done);
        assertNull(garbled.error);
        // A body that cannot be parsed ends the request without an ApiException. It is reported
        // only by the data-error toast.
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedTokenClearsTheUserAndOpensLogin() throws Exception {
        UserInfo user = new UserInfo();
        // A token the server never issued, so the user endpoint refuses it.
        user.setToken("not-issued");
        UserInfoDao.getInstance().saveUserInfo(user);
        Result<UserInfo> result = request("user", UserInfo.class);
        assertNull(result.error);
        assertNull(result.value);
        // The user is cleared both in memory and in storage, so a later launch finds no stored
        // user.
        assertNull(YiyuanApplication.getInstance().getUserInfo());
        assertNull(UserInfoDao.getInstance().getUserInfo());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // NEW_TASK is needed to start an activity from the application context, which is where
        // this start is recorded.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("登录过期请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /** A certificate issued for api.example only. */
    private static final String CERT = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBXjCCAQSgAwIBAgIJAI/4dUnnWXOhMAoGCCqGSM49BAMCMBYxFDASBgNVBAMT\n"
            + "C2FwaS5leGFtcGxlMCAXDTI2MTIxNTE0MDkxNFoYDzIxMjYxMTIxMTQwOTE0WjAW\n"
            + "MRQwEgYDVQQDEwthcGkuZXhhbXBsZTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IA\n"
            + "BMuj6l2wjCAaQ/rsAa7q4CUvi1dH2An3Pa1WK43syJDMeQses16a7U6rhLJZSanR\n"
            + "FszE8qgFvysisfSDYz8U8UajOTA3MB0GA1UdDgQWBBRKs8gcIrgy+E5+Rn00flJ5\n"
            + "zHxyBjAWBgNVHREEDzANggthcGkuZXhhbXBsZTAKBggqhkjOPQQDAgNIADBFAiEA\n"
            + "s3Qd3s69wNA8wSLcL5GJHnLYgAl2gEid926o6APjG0QCIEJCTZUqDZWpk40nGprf\n"
            + "jksjwWUKcKI9WQ7bemKMSK5Y\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void hostnameVerifiersCheckTheCertificatesHost() throws Exception {
        Certificate cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(CERT.getBytes(StandardCharsets.US_ASCII)));
        // init builds the client. Its private static httpClient field is then read by reflection,
        // and get(null) works because the field is static.
        RetrofitClient.init();
        Field client = RetrofitClient.class.getDeclaredField("httpClient");
        client.setAccessible(true);
        // Both the standalone verifier and the one installed in the client must accept the
        // certificate's own host and reject any other host.
        for (HostnameVerifier verifier : new HostnameVerifier[]{new HostMatchVerifier(), ((OkHttpClient) client.get(null)).hostnameVerifier()}) {
            assertTrue(verifier.verify("api.example", session("api.example", cert)));
            assertFalse(verifier.verify("other.example", session("other.example", cert)));
        }
    }

    /** A TLS session with the peer host and certificate given. */
    private static SSLSession session(String peerHost, Certificate cert) {
        // The proxy answers getPeerHost with the given host and every other method with the
        // one-certificate array. Only those two kinds of call get a sensible answer.
        return (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(), new Class<?>[]{SSLSession.class},
                (proxy, method, args) -> "getPeerHost".equals(method.getName()) ? peerHost : new Certificate[]{cert});
    }
}
