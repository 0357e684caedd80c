/*
 * Shows a PayDialog at the bottom of the screen with a list of choices. A choice either opens
 * PrivateLoading for the package named in the launching intent or starts a WeChat payment from the
 * order fields in its parameter extra. The dialog and the activity are tied together: closing the
 * dialog finishes the activity, and destroying the activity closes the dialog.
 */
package com.evmenia.pelnenia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvetra.torvetra_private_space.loading.PrivateLoading;
import com.evmenia.pelnenia.R;

import torvetra.WeChatPay;
import torvetra.AppContext;
import torvetra.ActivityStarter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WXPayStartActivity extends Activity {
    private static final String TAG = WXPayStartActivity.class.getSimpleName();
    private PayDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> items = new ArrayList<>();
        items.add("测试微信付钱成功按钮");
        // show comes before the findViewById lookups below because the dialog sets its content
        // view in its own onCreate, which show triggers.
        dialog = new PayDialog(this, R.layout.dialog_wxpay_layout);
        if(!dialog.isShowing()){
            dialog.show();
        }

        ListView payLv = (ListView) dialog.findViewById(R.id.lv_wxpay);
        TextView cancelTv = (TextView) dialog.findViewById(R.id.tv_cancel);
        PayItemAdapter adapter = new PayItemAdapter(items, this);
        payLv.setAdapter(adapter);
        payLv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 0 copies pkg and apply_id from this activity's launching intent; any
                // other position goes to pay.
                switch (position) {
                    case 0:
                        // Opens the target app directly without going through payment
                        Intent intent = getIntent();
                        Intent i = new Intent(WXPayStartActivity.this, PrivateLoading.class);
                        String pkg = intent.getStringExtra("pkg");
                        i.putExtra("pkg", intent.getStringExtra("pkg"));
                        i.putExtra("apply_id", intent.getStringExtra("apply_id"));
                        i.putExtra("from", "wx");
                        // getLaunchIntentForPackage returns null when the package has no
                        // launchable activity, and that null is passed on as the extra.
                        i.putExtra("V.Extra.TargetIntent", AppContext.get().getPackageManager().getLaunchIntentForPackage(pkg));
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        AppContext.get().getContext().startActivity(i);
                        finish();
                        break;
                    default:
                        pay(false);
                        break;
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        dialog.setDismissListener(new PayDialog.DismissListener() {
            @Override
            public void onDismiss() {
                // The isFinishing check avoids a second finish when the dialog is dismissed
                // because the activity itself is already closing.
                if (!isFinishing()){
                    finish();
                }
            }
        });
    }

    /**
     * Each failed check finishes the activity. Only the bad-parameter and not-installed cases show
     * a toast first; a blank order field finishes silently.
     */
    private void pay(boolean success) {
        ActivityStarter.getInstance().setPaying(success);
        Intent intent = this.getIntent();
        if (intent == null) {
            finish();
            return;
        }
        Serializable serializable = intent.getSerializableExtra("parameter");
        // The instanceof check rejects a missing extra, since null is not a HashMap, and also any
        // other serialized type.
        if (!(serializable instanceof HashMap)) {
            Toast.makeText(this, "支付出错，请稍后重试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        HashMap<String, String> map = null;
        try {
            map = (HashMap<String, String>) serializable;
        } catch (Exception e) {
        }
        if (map == null) {
            Toast.makeText(this, "支付出错，请稍后重试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // All six order fields must be non-empty before WeChatPay is used; e.g. a map without sign
        // finishes here.
        if (TextUtils.isEmpty(map.get("partnerid")) ||
                TextUtils.isEmpty(map.get("package")) ||
                TextUtils.isEmpty(map.get("prepayid")) ||
                TextUtils.isEmpty(map.get("noncestr")) ||
                TextUtils.isEmpty(map.get("timestamp")) ||
                TextUtils.isEmpty(map.get("sign"))) {
            finish();
            return;
        }
        WeChatPay.getInstance().registerApp();
        if (!WeChatPay.getInstance().isWeChatInstalled()) {
            Toast.makeText(this, "未安装微信客户端", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        WeChatPay.getInstance().pay(map.get("partnerid"), map.get("package"),
                map.get("prepayid"),
                map.get("noncestr"), map.get("timestamp"), map.get("sign"));
        // The activity finishes right after handing off the request, without waiting for a result.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here also runs the DismissListener, whose isFinishing check keeps it from
        // calling finish again.
        if(dialog!=null&&dialog.isShowing()) {
            dialog.dismiss();
            dialog.cancel();
        }
    }
}
