/*
 * Stand-in for the old WeChat SDK (a billing service that is not rebuilt here; called members only).
 * WeChat counts as installed when the phone holds its package com.tencent.mm (only a test's own call
 * installs it). A pay request is answered the way WeChat answers: it starts the app's
 * <package>.wxapi.WXPayEntryActivity with the answer, which is a cancel (-2) unless a test's own
 * call to setPayAnswer says otherwise. The answer's extras wx_type and wx_err_code are strings.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String EXTRA_TYPE = "wx_type";
    private static final String EXTRA_ERR_CODE = "wx_err_code";

    private static volatile int payAnswer = -2;

    /** Test-only: the errCode WeChat answers the next pay requests with (0 paid, -1 error, -2 cancel). */
    public static void setPayAnswer(int errCode) {
        payAnswer = errCode;
    }

    /**
     * This stub ignores the appId passed here and uses only the one given to registerApp, while
     * the SDK's API keeps it as its app id.
     */
    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            private String registered;

            @Override
            public boolean registerApp(String appId) {
                registered = appId;
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (registered == null || !isWXAppInstalled()) {
                    return false;
                }
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(EXTRA_TYPE, String.valueOf(req.getType())).putExtra(EXTRA_ERR_CODE, String.valueOf(payAnswer))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getStringExtra(EXTRA_TYPE) == null) {
                    return false;
                }
                handler.onResp(new BaseResp(Integer.parseInt(intent.getStringExtra(EXTRA_TYPE)),
                        Integer.parseInt(intent.getStringExtra(EXTRA_ERR_CODE))));
                return true;
            }
        };
    }
}
