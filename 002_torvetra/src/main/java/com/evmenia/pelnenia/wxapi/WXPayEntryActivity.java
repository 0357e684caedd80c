/*
 * Receives the payment result that the WeChat SDK delivers as an intent, and acts on it through
 * the shared PayOrderInfo and ActivityStarter singletons. onCreate and onNewIntent both pass the
 * intent to IWXAPI.handleIntent, which calls back onResp. A success is checked by querying the
 * order status on the IoThread handler before PrivateLoading is launched for the paid package. An
 * error or a cancel sets the order status to -1 and submits the order in the background, and every
 * handled path ends by finishing the activity.
 */
package com.evmenia.pelnenia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.torvetra.torvetra_private_space.loading.PrivateLoading;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import torvetra.PayOrderInfo;
import torvetra.IoThread;
import torvetra.ActivityStarter;
import torvetra.VipApi;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    private final static String TAG = WXPayEntryActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery when the running activity is
        // reused.
        setIntent(intent);
        if (api == null)
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp == null)return;
        // Only pay responses are handled; any other response type returns without finishing the
        // activity.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX)return;
        // The paying flag is set to true for every pay outcome, before the result code is
        // examined.
        ActivityStarter.getInstance().setPaying(true);
        // Codes other than 0, -1 and -2 match no case, so nothing is updated and the activity
        // stays open.
        switch (resp.errCode) {
            case 0:
                // 支付成功
                PayOrderInfo.getInstance().setStatus(2);
                IoThread.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        boolean islist = false;
                        try {
                            // The network query runs on the IoThread handler. The order counts as
                            // confirmed only when the reply parses as JSON with status 1, so a
                            // null reply or bad JSON leads to the failure toast.
                            String order = VipApi.queryApplyStatus(1, PayOrderInfo.getInstance().getOrderId());
                            islist = order != null && new JSONObject(order).optInt("status") == 1;
                        } catch (JSONException e) {
                        }
                        if(islist){
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(WXPayEntryActivity.this,"支付成功",Toast.LENGTH_SHORT).show();
                                }
                            });
                            // The launch intent for the ordered package is looked up and passed
                            // under V.Extra.TargetIntent, together with the package name and the
                            // apply id.
                            Intent intent = new Intent(WXPayEntryActivity.this, PrivateLoading.class);
                            intent.putExtra("pkg", PayOrderInfo.getInstance().getPackageName());
                            intent.putExtra("apply_id", PayOrderInfo.getInstance().getApplyId());
                            intent.putExtra("from", "wx");
                            intent.putExtra("V.Extra.TargetIntent", getPackageManager().getLaunchIntentForPackage(PayOrderInfo.getInstance().getPackageName()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            WXPayEntryActivity.this.startActivity(intent);
                        }else {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(WXPayEntryActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        // finish runs once the query has returned, whether or not the status was
                        // confirmed.
                        finish();
                    }
                });

                break;
            case -1:
                // 支付错误
                PayOrderInfo.getInstance().setStatus(-1);
                IoThread.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The submit call is posted to the IoThread handler, so the toast and
                        // finish below run without waiting for it.
                        VipApi.submitOrder(1,1,PayOrderInfo.getInstance().getOrderId(),PayOrderInfo.getInstance().getWareId());
                    }
                });
                Toast.makeText(this,"支付错误",Toast.LENGTH_SHORT).show();
                finish();
                break;
            case -2:
                // 支付取消
                PayOrderInfo.getInstance().setStatus(-1);
                IoThread.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        VipApi.submitOrder(1,1,PayOrderInfo.getInstance().getOrderId(),PayOrderInfo.getInstance().getWareId());
                    }
                });
                Toast.makeText(this,"支付已取消",Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }
}
