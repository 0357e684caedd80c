/*
 * A dialog-style activity that asks the user to pay a usage fee after a free trial ends. Confirm
 * copies the order details from the launching intent into PayOrderInfo and starts a WeChatPay
 * payment from a serialized parameter map. Cancel, back, or a touch outside the window instead
 * reports the order through VipApi on IoThread, clears the IoThread callback and
 * PluginCacheManager's VIP state, and closes. Invalid payment parameters and a missing WeChat
 * client are reported the same way before the activity finishes.
 */
package com.torvetra.torvetra_private_space.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.evmenia.pelnenia.R;

import torvetra.ActivityStarter;
import torvetra.IoThread;
import torvetra.PayOrderInfo;
import torvetra.PluginCacheManager;
import torvetra.VipApi;
import torvetra.WeChatPay;

import java.io.Serializable;
import java.util.HashMap;

/**
 * @Description 支付对话框
 */
public class PayDialogActivity extends Activity implements View.OnClickListener {
	Button confirmButton;
	Button cancelButton;
	TextView contentView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pay);

		initViews();

		showFreeTrialMessage();

		bindClickListeners();

	}

	private void showFreeTrialMessage() {
		// Html.fromHtml renders the font tags in red and the br tag as a line break; the text is
		// fixed and not taken from the intent.
		String text = "免费试看已结束，如需继续使用，请向共享该账号的网友支付0.1元使用费（<font color='#ff0000'>原价1元限时折扣1折</font>）。"
				+ "<br/>注意：将VIP影视大全滞留在后台<font color='#ff0000'>10分钟以上</font>，将视为本次使用结束。";
		contentView.setText(Html.fromHtml(text));
	}

	private void bindClickListeners() {
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	private void initViews() {
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		contentView = (TextView) findViewById(R.id.tv_content);

		// 窗口外的触摸事件交给后面的窗口
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

		// 接收窗口外的触摸事件
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
				WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Delivered because FLAG_WATCH_OUTSIDE_TOUCH is set in initViews; a tap outside the dialog
		// counts as declining to pay.
		if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
			Intent intent = getIntent();
			reportResult(intent.getStringExtra("order"), intent.getStringExtra("ware_id"));
			// The same cleanup as cancel and back: the report is queued first, then the callback
			// and VIP cache are cleared.
			IoThread.setCallback(null);
			PluginCacheManager.getInstance().clearVip();
			finish();
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View view) {
		Intent intent = getIntent();
		switch (view.getId()) {
		case R.id.btn_confirm:
			// 准备微信支付的参数
			PayOrderInfo.getInstance().setPackageName(intent.getStringExtra("pkg"));
			PayOrderInfo.getInstance().setApplyId(intent.getStringExtra("apply_id"));
			// Type is fixed at 1. startWeChatPay later reads the order and ware ids back from
			// PayOrderInfo, not from the intent.
			PayOrderInfo.getInstance().setType(1);
			PayOrderInfo.getInstance().setOrderId(intent.getStringExtra("order"));
			PayOrderInfo.getInstance().setWareId(intent.getStringExtra("ware_id"));

			startWeChatPay();
			break;
		case R.id.btn_cancel:
			reportResult(intent.getStringExtra("order"), intent.getStringExtra("ware_id"));
			IoThread.setCallback(null);
			PluginCacheManager.getInstance().clearVip();
			finish();
			break;
		}
	}

	/**
	 * 开始微信支付
	 */
	@SuppressWarnings("unchecked")
	public void startWeChatPay() {
		// Set before the intent is checked, so every path through this method leaves the paying
		// flag set.
		ActivityStarter.getInstance().setPaying(true);
		Intent intent = getIntent();
		if (intent == null) {
			return;
		}
		Serializable parameter = (Serializable) intent.getSerializableExtra("parameter");
		// The cast checks only the raw HashMap type, so a value that is not a String would only
		// fail as a ClassCastException at the map.get uses below.
		if (parameter instanceof HashMap) {
			HashMap<String, String> map = null;
			try {
				map = (HashMap<String, String>) parameter;
			} catch (Exception e) {

			}

			if (map != null) {
				// All six fields must be non-empty; one null or empty value ends the flow as an
				// unpaid order without contacting the client.
				if (TextUtils.isEmpty(map.get("partnerid")) || TextUtils.isEmpty(map.get("package"))
						|| TextUtils.isEmpty(map.get("prepayid")) || TextUtils.isEmpty(map.get("noncestr"))
						|| TextUtils.isEmpty(map.get("timestamp")) || TextUtils.isEmpty(map.get("sign"))) {
					// 微信支付参数缺失
					reportResult(PayOrderInfo.getInstance().getOrderId(), PayOrderInfo.getInstance().getWareId());

					finish();
				} else {
					// registerApp runs before the install check, and pay is only attempted once
					// the client is confirmed present.
					WeChatPay.getInstance().registerApp();
					if (!WeChatPay.getInstance().isWeChatInstalled()) {
						Toast.makeText(this, "未安装微信客户端", Toast.LENGTH_SHORT).show();
						reportResult(PayOrderInfo.getInstance().getOrderId(), PayOrderInfo.getInstance().getWareId());

						finish();
						return;
					}
					WeChatPay.getInstance().pay(map.get("partnerid"), map.get("package"), map.get("prepayid"),
							map.get("noncestr"), map.get("timestamp"), map.get("sign"));
					// The activity closes right after handing off to pay; the payment outcome is
					// not handled here.
					finish();

				}

			} else {
				Toast.makeText(this, "支付出错，请稍后重试", Toast.LENGTH_SHORT).show();
				reportResult(PayOrderInfo.getInstance().getOrderId(), PayOrderInfo.getInstance().getWareId());

				finish();
			}

		} else {
			Toast.makeText(this, "支付出错，请稍后重试", Toast.LENGTH_SHORT).show();
			reportResult(PayOrderInfo.getInstance().getOrderId(), PayOrderInfo.getInstance().getWareId());

			finish();
		}

	}

	/**
	 * 上报支付不成功
	 */
	private void reportResult(final String orderId, final String wareId) {
		// The submit runs on IoThread's handler rather than in the calling click, touch or back
		// handler. The two leading arguments are fixed at 1.
		IoThread.getHandler().post(new Runnable() {

			@Override
			public void run() {
				VipApi.submitOrder(1, 1, orderId, wareId);

			}
		});
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity, but the report and cleanup below still run
		// within this same call.
		super.onBackPressed();
		Intent intent = getIntent();
		reportResult(intent.getStringExtra("order"), intent.getStringExtra("ware_id"));
		IoThread.setCallback(null);
		PluginCacheManager.getInstance().clearVip();
	}
}
