/*
 * Drives VipApi's order calls against BackendServer's billing state. A prepay order is requested
 * and its status read through several calls. It is then marked paid by adding its number to the
 * server's paid_orders set, and read again. Two tests also check what refusal does: it clears the
 * plugin's ware id, and it opens a dialog or the login activity in the settings app. That needs an
 * apk file in the space directory.
 */
package torvetra;

import android.app.Application;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order calls (buy_ware, check_order, mem_end, change, order_time, wxpay query) against the billing stand-in. */
public class OrderCallsTest extends BackendTest {

    private static final String WARE = "com.tencent.mm#1";

    /** Marks an order paid, as only a test's own call to the server may. */
    private void pay(String orderNumber) {
        // state returns the server's live set, so adding to it changes what later calls see.
        Set<String> paid = server.state("paid_orders", null);
        paid.add(orderNumber);
    }

    /** The activity the host starts next through the space, which holds the settings app. */
    private static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void spaceHoldsTheSettingsApp() throws Exception {
        // An empty file at files/space/com.evmenia.settings/base.apk is how these tests make the
        // space hold the settings app.
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "space/com.evmenia.settings/base.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
    }

    @Test
    public void anOrderStaysUnpaidUntilItIsPaid() throws Exception {
        // Before sign-in there is no token, so the prepay request returns null.
        assertNull(VipApi.requestPrepayOrder("1", 1, 1, WARE, "apply"));
        signIn("13800138000");
        PayOrder order = VipApi.requestPrepayOrder("1", 1, 1, WARE, "apply");
        assertEquals("wxstandin", order.appId);
        assertEquals("Sign=WXPay", order.wePackage);
        // These fields come from the server's prepay answer; sign is checked only by its length of
        // 32.
        assertEquals(32, order.sign.length());

        // While unpaid: the apply status is 0 and the ware order status is 000010. Submitting
        // still answers 000000, and an unknown order number gives 000012.
        assertEquals(0, new JSONObject(VipApi.queryApplyStatus(1, order.orderNumber)).getInt("status"));
        assertEquals("000010", VipApi.queryWareOrderStatus("com.tencent.mm", 1, 1, WARE, order.orderNumber));
        assertEquals("000000", new JSONObject(VipApi.submitOrder(1, 1, order.orderNumber, WARE)).getString("statuscode"));
        assertEquals("000012", new JSONObject(VipApi.queryApplyStatus(1, "no-such-order")).getString("statuscode"));

        pay(order.orderNumber);
        // After pay, the same calls answer status 1 and 000000.
        assertEquals(1, new JSONObject(VipApi.queryApplyStatus(1, order.orderNumber)).getInt("status"));
        assertEquals("000000", VipApi.queryWareOrderStatus("com.tencent.mm", 1, 1, WARE, order.orderNumber));
        // the pay verification refuses whatever was paid
        assertFalse(VipApi.verifyLicense(order.appId));
    }

    @Test
    public void expiryCheckOfAnUnpaidOrderDropsTheVipStateAndShowsTheDialog() throws Exception {
        spaceHoldsTheSettingsApp();
        signIn("13800138000");
        PayOrder order = VipApi.requestPrepayOrder("1", 1, 1, WARE, "apply");
        // wareId is set by hand so the test can see isVipActive clear it.
        PluginCacheManager.getInstance().getContainer("com.tencent.mm").wareId = WARE;

        // For an unpaid order isVipActive returns false, nulls the container's wareId and starts
        // TipDialogActivity with the vip_end text as content.
        assertFalse(VipApi.isVipActive(order.orderNumber, "1", 1));
        assertNull(PluginCacheManager.getInstance().getContainer("com.tencent.mm").wareId);
        Intent dialog = nextStarted();
        assertEquals("com.evmenia.settings.views.activitys.TipDialogActivity", dialog.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(com.torvetra.virtual.R.string.vip_end), dialog.getStringExtra("content"));

        pay(order.orderNumber);
        // Once the order is paid, the same check returns true.
        assertTrue(VipApi.isVipActive(order.orderNumber, "1", 1));
    }

    @Test
    public void aTokenTheServerDidNotIssueEndsTheSessionAndOpensTheLogin() throws Exception {
        spaceHoldsTheSettingsApp();
        AccountSession.saveUserInfo("godin", null, null, null, null, null, null, null, "not-issued", null, null, null);
        // With a token the server never issued, the call returns null, the saved session is
        // cleared and LoginActivity is started.
        assertNull(VipApi.requestPrepayOrder("1", 1, 1, WARE, "apply"));
        assertNull(AccountSession.getUserInfo());
        Intent login = nextStarted();
        assertEquals("com.evmenia.settings.views.activitys.LoginActivity", login.getComponent().getClassName());
        // The default of true means this passes only if login_past_due was set to false.
        assertFalse(login.getBooleanExtra("login_past_due", true));
    }
}
