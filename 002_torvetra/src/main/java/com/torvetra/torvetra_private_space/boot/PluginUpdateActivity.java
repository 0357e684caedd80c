/*
 * Downloads and installs plugins while showing progress text over a loading GIF. onCreate wires
 * the Updater listeners and a connectivity receiver through initUpdate, then startUpdate runs the
 * downloader on its own thread. Every listener routes its text through showMessage into the
 * activity's Handler, so the TextView is only touched on that handler's thread. When installation
 * completes, launchApp waits for the settings package and hands this activity to AppHelper's
 * handler. Connectivity changes either restart the downloader or call updater.retry.
 */
package com.torvetra.torvetra_private_space.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.torvetra.torvetra_private_space.loading.ui.GifView;
import com.evmenia.pelnenia.R;

import torvetra.AppContext;
import torvetra.AppHelper;
import torvetra.BaseActivity;
import torvetra.Callbacks;
import torvetra.DefaultDownloader;
import torvetra.Downloader;
import torvetra.Updater;

public class PluginUpdateActivity extends BaseActivity {

	public static final int MSG_SHOW_TEXT = 1;

	/**
	 * Created by registerNetworkReceiver and set back to null by unregisterNetworkReceiver, so it
	 * is non-null only while registered. This lets launchApp and onDestroy both call unregister
	 * without unregistering twice.
	 */
	private NetworkReceiver networkReceiver;

	private GifView gifView;
	private TextView messageView;
	Updater updater = new Updater();
	Downloader downloader = new DefaultDownloader(updater);
	Thread updateThread = null;
	boolean launching = false;
	/**
	 * Built without a Looper argument, so it binds to the looper of the thread that constructs the
	 * activity. Messages from the download thread are therefore applied there.
	 */
	public Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SHOW_TEXT:
				messageView.setText((String) msg.obj);
				break;
			}
			return false;
		}

	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_update_layout);
		initUpdate();
		startUpdate();
	}

	/**
	 * This only enqueues a message, so listeners may call it from any thread.
	 */
	public void showMessage(String message) {
		Message msg = Message.obtain();
		msg.what = PluginUpdateActivity.MSG_SHOW_TEXT;
		msg.obj = message;
		handler.sendMessage(msg);
	}

	public void initUpdate() {
		if (null != networkReceiver) {
			networkReceiver = new NetworkReceiver();
		}
		registerNetworkReceiver();
		messageView = (TextView) findViewById(R.id.message);
		gifView = (GifView) findViewById(R.id.gifView);
		gifView.setMovieResource(R.drawable.network_loading);

		// Retries are driven from NetworkReceiver, which calls updater.retry when connectivity is
		// lost.
		updater.setRetryEnabled(false);
		updater.setProgressListener(new Callbacks.ProgressListener() {

			@Override
			public void onProgress(String id, long progress, long total) {
				// For example, progress 512 of total 2048 gives 0.25 * 100, shown as "25.00%". A
				// total of 0 makes 0/0, which String.format prints as "NaN".
				String msg = "下载 " + id + " 中..." + "\t" + "\n进度: "
						+ String.format("%.2f", (progress * 1.0 / (total * 1.0)) * 100) + "%";
				showMessage(msg);
			}
		});

		updater.setErrorListener(new Callbacks.ErrorListener() {

			@Override
			public void onError(Throwable throwable) {
				showMessage("网络异常，请重试...");
			}
		});

		updater.setInstallListener(new Updater.InstallListener() {

			@Override
			public void onInstalling(String id) {
				showMessage("安装 " + id + " 中...");
			}

			@Override
			public void onInstalled() {
				showMessage("安装完成!");
				launchApp();
			}

			@Override
			public void onFailure(String id) {
				showMessage(id);
			}
		});

		updater.setContext(this);

		// The thread is only created here. startUpdate must follow initUpdate, or updateThread is
		// still null.
		updateThread = new Thread(new Runnable() {

			@Override
			public void run() {
				downloader.start();
			}
		});
	}

	public void startUpdate() {
		updateThread.start();
	}

	/**
	 * This blocks the calling thread. It checks once a second until the settings package is active,
	 * then waits another 1.5 s before sending message 32 with this activity as obj to AppHelper's
	 * handler.
	 */
	public void launchApp() {
		// Unregistering first means connectivity changes during the waits below no longer restart
		// the downloader.
		unregisterNetworkReceiver();
		Message msg = new Message();

		msg.what = 32;
		showMessage("启动中...");
		launching = true;
		// Wait until the settings package is active before handing over
		while (!AppContext.getRuntime().isActive(AppHelper.getSettingsPackage())) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
		}
		msg.obj = this;
		AppHelper.getHandler().sendMessage(msg);
	}

	@Override
	protected void onDestroy() {
		unregisterNetworkReceiver();
		// The updater may hold its own registered receiver. It is unregistered and cleared before
		// super.onDestroy.
		if (null != updater && null != updater.getReceiver()) {
			unregisterReceiver(updater.getReceiver());
			updater.setReceiver(null);
		}
		super.onDestroy();
	}

	private void registerNetworkReceiver() {
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		if (null == networkReceiver) {
			networkReceiver = new NetworkReceiver();
		}
		registerReceiver(networkReceiver, filter);
	}

	private void unregisterNetworkReceiver() {
		if (null != networkReceiver) {
			unregisterReceiver(networkReceiver);
			networkReceiver = null;
		}
	}

	/**
	 * If either network info is null, only API M and later check the active network: available
	 * starts the downloader, otherwise a message is shown and retry is called. Below M nothing
	 * happens in that case. If both infos exist and neither is connected, message and retry are
	 * skipped once launching is set. Any other case, for example wifi connected and mobile
	 * disconnected, starts the downloader.
	 */
	public class NetworkReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (mobNetInfo == null || wifiNetInfo == null) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
					if (netInfo != null && netInfo.isAvailable()) {
						if (null != downloader) {
							downloader.start();
						}
					} else {
						showMessage("网络不可用，请连接网络后重试。");
						if (null != updater) {
							updater.retry();
						}
					}
				}
			} else if (!mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
				if (!launching) {
					showMessage("网络不可用，请连接网络后重试。");
					if (null != updater) {
						updater.retry();
					}
				}
			} else {
				downloader.start();
			}

		}
	}

}
