/*
 * Wraps one IWXAPI instance. registerApp must run first, because isWeChatInstalled and pay use the
 * api field, which is null until then. All three methods hold the instance lock, so a pay request
 * cannot run while a registration is in progress.
 */
package torvetra;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Hands a prepay order to WeChat's pay. The app id is the one WXPayEntryActivity receives the
 * answer under.
 */
public class WeChatPay {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final WeChatPay INSTANCE = new WeChatPay();

    private IWXAPI api;

    public static WeChatPay getInstance() {
        return INSTANCE;
    }

    /**
     * Each call replaces the api with a new one, created and registered under the same app id.
     */
    public synchronized void registerApp() {
        api = WXAPIFactory.createWXAPI(AppContext.get().getContext(), APP_ID);
        api.registerApp(APP_ID);
    }

    public synchronized boolean isWeChatInstalled() {
        return api.isWXAppInstalled();
    }

    public synchronized void pay(String partnerId, String packageValue, String prepayId, String nonceStr, String timeStamp, String sign) {
        PayReq req = new PayReq();
        // Set to the same id that was used at registration, so the request and the later answer
        // match the registered app.
        req.appId = APP_ID;
        req.partnerId = partnerId;
        req.packageValue = packageValue;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        api.sendReq(req);
    }
}
