/*
 * Covers the login flow against a local BackendServer. It checks which screen the launch intent
 * opens, the SMS code button's checks and countdown, login with a wrong and then a right code, the
 * past-due variant, the agreement page and TipDialogActivity. The server's sms_codes state map is
 * shared with the test, so a test can plant the code the server will accept or see that a code was
 * sent. await and click are static and reused by other test classes. Replies arrive off the main
 * thread and are delivered through the main looper, so waits are polled with a bound.
 */
package com.evmenia.settings;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmenia.settings.network.responsebean.UserInfo;
import com.evmenia.settings.views.activitys.LauncherActivity;
import com.evmenia.settings.views.activitys.LoginActivity;
import com.evmenia.settings.views.activitys.ServiceProtocolActivity;
import com.evmenia.settings.views.activitys.TipDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import pelnenia.UserInfoDao;
import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, SMS code, log in, agreement, tip dialog, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A number that passes the client's checks. HttpManagerTest also uses it to get a token issued
     * by the server.
     */
    static final String PHONE = "13800138000";

    private BackendServer server;
    private Map<String, String> codes;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new BackendServer(0).start();
        // The map the server keeps under sms_codes. Entries put here decide which code
        // verification accepts, and codes the server sends show up here.
        codes = server.state("sms_codes", new ConcurrentHashMap<String, String>());
        System.setProperty("vshare.server", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Lets the main looper run until done holds (background calls deliver there). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds. Each round sleeps so background threads
        // can progress, then runs what they posted to the main looper.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue("timed out", done.getAsBoolean());
    }

    private LoginActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Clicks and lets the main looper run, which also re-arms ButterKnife's click debounce. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void startOpensLoginOrTheHomeWhenAUserIsStored() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher entry point is LoginActivity itself, and it decides whether to stay or
        // forward.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = open(launch);
        assertFalse(login.isFinishing());
        // With both fields empty, login is disabled and delete_phone is hidden.
        assertFalse(login.findViewById(R.id.login).isEnabled());
        assertEquals(View.GONE, login.findViewById(R.id.delete_phone).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());

        UserInfo user = new UserInfo();
        user.setToken("stored");
        // With a stored user, the same launch intent finishes at once and opens LauncherActivity
        // instead of staying on login.
        UserInfoDao.getInstance().saveUserInfo(user);
        LoginActivity again = open(launch);
        assertTrue(again.isFinishing());
        assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeButtonChecksLengthValidatorAndNetwork() {
        LoginActivity login = open(new Intent());
        // Ten digits fail the length check. Next, an eleven-digit number that differs from PHONE
        // only in its second digit is rejected by the validator, with the same number_error toast.
        type(login, R.id.phoneNumEt, "1380013800");
        click(login, R.id.getVerifyCodeBtn);
        assertEquals(app.getString(R.string.number_error), ShadowToast.getTextOfLatestToast());
        type(login, R.id.phoneNumEt, "12800138000");
        click(login, R.id.getVerifyCodeBtn);
        assertEquals(app.getString(R.string.number_error), ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the click stops at network_error before any request. The button
        // stays enabled and the server records no code.
        shadowOf(cm).setActiveNetworkInfo(null);
        type(login, R.id.phoneNumEt, PHONE);
        click(login, R.id.getVerifyCodeBtn);
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.getVerifyCodeBtn).isEnabled());
        assertTrue(codes.isEmpty());
    }

    @Test
    public void codeButtonCountsDownSixtySecondsWhileTheServerSendsTheCode() throws Exception {
        LoginActivity login = open(new Intent());
        TextView button = login.findViewById(R.id.getVerifyCodeBtn);
        type(login, R.id.phoneNumEt, PHONE);
        click(login, R.id.getVerifyCodeBtn);
        // The countdown starts at 60s as soon as the click is handled, before the server replies.
        // The phone field locks and the code field unlocks.
        assertEquals("60s", button.getText().toString());
        assertFalse(button.isEnabled());
        assertFalse(login.findViewById(R.id.phoneNumEt).isEnabled());
        assertTrue(login.findViewById(R.id.verifycode).isEnabled());
        await(() -> codes.containsKey(PHONE));

        // Idling the main looper advances Robolectric's clock. After 59 seconds the button is
        // still disabled, and two more seconds pass the 60-second mark and restore it.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertFalse(button.isEnabled());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertEquals(app.getString(R.string.get_verifycode_again), button.getText().toString());
    }

    @Test
    public void failedSmsReleasesTheButton() throws Exception {
        // setUp sets the property again before every test, so sending SMS requests to this address
        // affects only this test and makes the request fail.
        System.setProperty("vshare.server", "http://127.0.0.1:1");
        LoginActivity login = open(new Intent());
        TextView button = login.findViewById(R.id.getVerifyCodeBtn);
        type(login, R.id.phoneNumEt, PHONE);
        click(login, R.id.getVerifyCodeBtn);
        // The failure must re-enable the button and the phone field without waiting for the
        // countdown.
        await(button::isEnabled);
        assertEquals(app.getString(R.string.get_verifycode_again), button.getText().toString());
        assertTrue(login.findViewById(R.id.phoneNumEt).isEnabled());
    }

    @Test
    public void loginEnablesAtSixCharactersShowsARefusalThenSavesTheUserAndOpensTheHome() throws Exception {
        codes.put(PHONE, "246810");
        LoginActivity login = open(new Intent());
        type(login, R.id.phoneNumEt, PHONE);
        // Five characters keep login disabled. In the next step six enable it even though 111111
        // is wrong, so this gate checks only length.
        type(login, R.id.verifycode, "24681");
        assertFalse(login.findViewById(R.id.login).isEnabled());
        type(login, R.id.verifycode, "111111");
        assertTrue(login.findViewById(R.id.login).isEnabled());
        // Clicked without idling, so the progress dialog can be checked before the reply arrives.
        login.findViewById(R.id.login).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A wrong code comes back as a toast, closes the progress dialog and leaves the activity
        // open.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());

        type(login, R.id.verifycode, "246810");
        click(login, R.id.login);
        await(login::isFinishing);
        assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // getUserInfo still returns a user after the in-memory one is cleared, which shows login
        // also saved it. Its token must be one the server issued.
        YiyuanApplication.getInstance().setUserInfo(null);
        String token = YiyuanApplication.getInstance().getUserInfo().getToken();
        assertTrue(server.issuedTokens().contains(token));
    }

    @Test
    public void pastDueLoginOnlyCloses() throws Exception {
        codes.put(PHONE, "246810");
        // With login_past_due set, a successful login finishes the activity and starts nothing.
        LoginActivity login = open(new Intent().putExtra("login_past_due", true));
        type(login, R.id.phoneNumEt, PHONE);
        type(login, R.id.verifycode, "246810");
        click(login, R.id.login);
        await(login::isFinishing);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void agreementOpensFromLoginAndBackCloses() {
        LoginActivity login = open(new Intent());
        click(login, R.id.ll_protocol);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ServiceProtocolActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records started activities, so the agreement page is built by hand from
        // the captured intent.
        ServiceProtocolActivity agreement = Robolectric.buildActivity(ServiceProtocolActivity.class, next).setup().get();
        click(agreement, R.id.iv_back);
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void tipDialogShowsItsExtrasAndCloses() {
        // The content and btn_text extras fill tv_content and btn_confirm.
        Intent intent = new Intent(app, TipDialogActivity.class).putExtra("content", "会员已到期").putExtra("btn_text", "知道了");
        TipDialogActivity tip = Robolectric.buildActivity(TipDialogActivity.class, intent).setup().get();
        assertEquals("会员已到期", ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("知道了", ((TextView) tip.findViewById(R.id.btn_confirm)).getText().toString());
        click(tip, R.id.btn_confirm);
        assertTrue(tip.isFinishing());
    }
}
