/*
 * Covers the pay path: PayDialogActivity, then WeChat's answer in WXPayEntryActivity, then
 * PrivateLoading. It also covers the test sheet, WXPayStartActivity. Every way a payment ends
 * without success reports the order to mem_end, and setUp records those reports into reports.
 * assertReported waits for one report, checks it and clears the list so the next case starts
 * empty. WXAPIFactory's pay answer is static, set per test and reset to -2 after each. The main
 * looper only runs when idled, so waits poll it through await.
 */
package torvetra;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;

import com.evmenia.pelnenia.R;
import com.evmenia.pelnenia.wxapi.PayDialog;
import com.evmenia.pelnenia.wxapi.WXPayEntryActivity;
import com.evmenia.pelnenia.wxapi.WXPayStartActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torvetra.torvetra_private_space.boot.BootFlowTest;
import com.torvetra.torvetra_private_space.loading.PrivateLoading;
import com.torvetra.torvetra_private_space.tools.PayDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay dialog, WeChat's pay answer and the test pay sheet, PrivateLoading, against the backend and WeChat stand-ins. */
public class PayFlowTest extends BackendTest {

    private static final String SETTINGS = "com.evmenia.settings";

    private Application app;
    /** what mem_end received: the unpaid orders reported */
    private final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each mem_end request's query params are kept so assertReported can look up the order and
        // ware_id.
        server.on("mem_end", request -> {
            reports.add(request.params);
            return BackendServer.Response.ok(null);
        });
    }

    @After
    public void resetWeChat() {
        // The pay answer is static, so a test that changes it would leak the value into the next
        // test.
        WXAPIFactory.setPayAnswer(-2);
    }

    private static HashMap<String, String> prepay() {
        // Each of the six keys maps to its own name plus -1, for example partnerid to partnerid-1.
        // Only their presence matters to the dialog.
        HashMap<String, String> map = new HashMap<>();
        String[] keys = {"partnerid", "package", "prepayid", "noncestr", "timestamp", "sign"};
        for (String key : keys) {
            map.put(key, key + "-1");
        }
        return map;
    }

    private Intent payIntent(String order, HashMap<String, String> parameter) {
        // ware_id w1 is the value assertReported expects in every report.
        return new Intent(app, PayDialogActivity.class).putExtra("pkg", SETTINGS).putExtra("apply_id", "a1")
                .putExtra("order", order).putExtra("ware_id", "w1").putExtra("parameter", parameter);
    }

    private void installWeChat() {
        // A bare PackageInfo is enough for the package manager to list com.tencent.mm. Tests that
        // skip this take the no-WeChat branch.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /** Runs the main looper until the condition holds (5 s at most). */
    private static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Each pass idles the main looper and sleeps 20 ms so work posted back from other threads
        // gets run. The final assert fails the test once the deadline passes.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    /** Waits for the report of an unpaid order; checks it carries the order and its ware. */
    private void assertReported(String order) throws Exception {
        await(() -> !reports.isEmpty());
        // containsValue is used because the report's key for the order is not asserted.
        assertTrue(reports.get(0).containsValue(order));
        assertEquals("w1", reports.get(0).get("ware_id"));
        reports.clear();
    }

    private Intent nextStarted() {
        // Idling first lets queued startActivity calls land before the next started intent is
        // read. Each intent is returned only once.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Confirms the pay dialog with WeChat installed; returns WeChat's answer for WXPayEntryActivity. */
    private Intent payThroughWeChat(Intent pay) {
        // setup runs create, start and resume, so the dialog is on screen before the confirm
        // click.
        PayDialogActivity dialog = Robolectric.buildActivity(PayDialogActivity.class, pay).setup().get();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(dialog.isFinishing());
        Intent answer = nextStarted();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        return answer;
    }

    @Test
    public void confirmWithoutWeChatToastsAndReportsTheUnpaidOrder() throws Exception {
        // Without WeChat installed, confirm toasts, finishes, starts nothing and still reports o1.
        PayDialogActivity dialog = Robolectric.buildActivity(PayDialogActivity.class, payIntent("o1", prepay())).setup().get();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isFinishing());
        assertNull(nextStarted());
        assertReported("o1");
    }

    @Test
    public void cancelBackAndTapOutsideReportTheOrderAndDropTheVipState() throws Exception {
        // applyId is set so the test can see cancel clear it.
        PluginCacheManager.getInstance().getContainer(SETTINGS).applyId = "a1";
        PayDialogActivity dialog = Robolectric.buildActivity(PayDialogActivity.class, payIntent("o1", prepay())).setup().get();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(dialog.isFinishing());
        assertReported("o1");
        assertNull(PluginCacheManager.getInstance().getContainer(SETTINGS).applyId);

        dialog = Robolectric.buildActivity(PayDialogActivity.class, payIntent("o2", prepay())).setup().get();
        dialog.onBackPressed();
        assertTrue(dialog.isFinishing());
        assertReported("o2");

        dialog = Robolectric.buildActivity(PayDialogActivity.class, payIntent("o3", prepay())).setup().get();
        // An ACTION_OUTSIDE touch is consumed and ends the dialog the same way cancel and back do.
        assertTrue(dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0)));
        assertTrue(dialog.isFinishing());
        assertReported("o3");
    }

    @Test
    public void missingPayParametersReportTheOrderWithoutPaying() throws Exception {
        installWeChat();
        // A null parameter map makes confirm toast an error. A map without sign starts nothing.
        // Both still report the order.
        PayDialogActivity dialog = Robolectric.buildActivity(PayDialogActivity.class, payIntent("o1", null)).setup().get();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("支付出错，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isFinishing());
        assertReported("o1");

        HashMap<String, String> unsigned = prepay();
        unsigned.remove("sign");
        dialog = Robolectric.buildActivity(PayDialogActivity.class, payIntent("o2", unsigned)).setup().get();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(dialog.isFinishing());
        assertNull(nextStarted());
        assertReported("o2");
    }

    @Test
    public void weChatCancelAndErrorReportTheOrderAndToast() throws Exception {
        installWeChat();
        // Under the default answer the entry shows the cancelled toast, finishes and reports o1.
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, payThroughWeChat(payIntent("o1", prepay()))).setup().get();
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertReported("o1");

        // With answer -1 the entry shows a different toast and still reports the order.
        WXAPIFactory.setPayAnswer(-1);
        entry = Robolectric.buildActivity(WXPayEntryActivity.class, payThroughWeChat(payIntent("o2", prepay()))).setup().get();
        assertEquals("支付错误", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertReported("o2");
    }

    @Test
    public void buyingMembershipPaysThePrepayOrderOfTheAppInFrontThroughWeChat() throws Exception {
        signIn("13800138000");
        // The settings app is installed and launched through ActivityStarter so it is the app in
        // front when buyMembership runs.
        BootFlowTest.installSettings(app, 1);
        ActivityStarter.getInstance().startActivity(new Intent().setClassName(SETTINGS, BootFlowTest.SETTINGS_LAUNCHER), 0);
        nextStarted();
        // buyMembership reads wareId and applyId from this container; the pay intent then carries
        // a1 as apply_id.
        PluginCacheManager.getInstance().getContainer(SETTINGS).wareId = "w1";
        PluginCacheManager.getInstance().getContainer(SETTINGS).applyId = "a1";
        MembershipManager.getInstance().buyMembership();
        Intent[] pay = new Intent[1];
        // The array lets the lambda keep the first intent it sees, because nextStarted hands each
        // intent out only once.
        await(() -> pay[0] != null || (pay[0] = nextStarted()) != null);
        assertEquals(SETTINGS, pay[0].getStringExtra("pkg"));
        assertEquals("a1", pay[0].getStringExtra("apply_id"));
        // The server's orders map links order numbers to ware ids, so w1 shows the prepay was made
        // for this ware.
        Map<String, String> orders = server.state("orders", null);
        assertEquals("w1", orders.get(pay[0].getStringExtra("order")));

        installWeChat();
        Robolectric.buildActivity(WXPayEntryActivity.class, payThroughWeChat(pay[0])).setup();
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertReported(pay[0].getStringExtra("order"));
    }

    @Test
    public void paidAnswerOpensTheAppOnlyWhenTheServerConfirmsTheOrder() throws Exception {
        signIn("13800138000");
        // This order is known to the server but not yet in paid_orders.
        String order = VipApi.requestPrepayOrder(SETTINGS, 1, 1, "w1", "a1").orderNumber;
        installWeChat();
        // Answer 0 makes the entry ask the server about the order before deciding.
        WXAPIFactory.setPayAnswer(0);

        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, payThroughWeChat(payIntent(order, prepay()))).setup().get();
        // While the server says unpaid, the failure toast appears, the entry finishes and no
        // activity starts.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        await(entry::isFinishing);
        assertNull(nextStarted());

        Set<String> paid = server.state("paid_orders", null);
        // Adding the order to paid_orders turns the same answer into success.
        paid.add(order);
        Robolectric.buildActivity(WXPayEntryActivity.class, payThroughWeChat(payIntent(order, prepay()))).setup();
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent[] started = new Intent[1];
        await(() -> started[0] != null || (started[0] = nextStarted()) != null);
        Intent loading = started[0];
        // Success opens PrivateLoading with the order's package and apply id, and nothing is
        // reported.
        assertEquals(PrivateLoading.class.getName(), loading.getComponent().getClassName());
        assertEquals(SETTINGS, loading.getStringExtra("pkg"));
        assertEquals("a1", loading.getStringExtra("apply_id"));
        assertTrue(reports.isEmpty());
    }

    @Test
    public void testSheetOpensTheAppInTheSpaceThroughPrivateLoading() throws Exception {
        BootFlowTest.installSettings(app, 1);
        Activity sheet = Robolectric.buildActivity(WXPayStartActivity.class,
                new Intent(app, WXPayStartActivity.class).putExtra("pkg", SETTINGS)).setup().get();
        // The sheet shows a PayDialog whose lv_wxpay list holds the choices; clicking item 0
        // finishes the sheet and starts PrivateLoading.
        PayDialog dialog = (PayDialog) ShadowDialog.getLatestDialog();
        ListView items = (ListView) dialog.findViewById(R.id.lv_wxpay);
        items.performItemClick(null, 0, 0);
        assertTrue(sheet.isFinishing());
        Intent loading = nextStarted();
        assertEquals(PrivateLoading.class.getName(), loading.getComponent().getClassName());

        // Running PrivateLoading with that intent starts the settings app's launcher activity.
        Robolectric.buildActivity(PrivateLoading.class, loading).setup();
        assertEquals(BootFlowTest.SETTINGS_LAUNCHER, nextStarted().getComponent().getClassName());
    }

    @Test
    public void privateLoadingStartsByPackageWithoutTargetAndNothingWithoutEither() throws Exception {
        BootFlowTest.installSettings(app, 1);
        // With only pkg, PrivateLoading still finishes and starts the package's launcher. With no
        // extras at all it finishes and starts nothing.
        Activity loading = Robolectric.buildActivity(PrivateLoading.class,
                new Intent(app, PrivateLoading.class).putExtra("pkg", SETTINGS)).setup().get();
        assertTrue(loading.isFinishing());
        assertEquals(BootFlowTest.SETTINGS_LAUNCHER, nextStarted().getComponent().getClassName());

        loading = Robolectric.buildActivity(PrivateLoading.class).setup().get();
        assertTrue(loading.isFinishing());
        assertNull(nextStarted());
    }
}
