/*
 * Shows or hides the floating window on request. It never touches the window directly:
 * onStartCommand reads the show and complain extras and sends message codes to MessageDispatcher's
 * handler, one code on the show path and another on the hide path. When overlay permission is
 * missing, it opens TestActivity with a permission extra instead. The service refuses binding, and
 * onDestroy cancels the timer if one was set.
 */
package com.torvetra.torvetra_private_space.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.torvetra.floatbutton.TestActivity;

import torvetra.AppContext;
import torvetra.FloatWindowManager;
import torvetra.MessageDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FloatWindowService extends Service {

	private Timer timer;

	private Handler handler = new Handler();

	/**
	 * Sends the show-path code when the window is hidden and the hide-path code when it is
	 * showing, so each run requests the opposite of the current state.
	 */
	class StatusCheckTask extends TimerTask {
		@Override
		public void run() {
			if (!FloatWindowManager.isShowing()) {
				MessageDispatcher.getHandler().sendEmptyMessage(589826);
			} else if (FloatWindowManager.isShowing()) {
				MessageDispatcher.getHandler().sendEmptyMessage(589827);
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, such as on a restart without a redelivered intent, goes straight to the
		// superclass.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		// show defaults to 1, so an intent without it asks to show. complain defaults to 0 and is
		// passed along as message.obj, boxed as an Integer.
		int show = intent.getIntExtra("show", 1);
		int complain = intent.getIntExtra("complain", 0);
		if (show == 0) { // 隐藏悬浮窗
			if (FloatWindowManager.isShowing()) {
				MessageDispatcher.getHandler().sendEmptyMessage(589827);
			}
		} else {
			if (!FloatWindowManager.isShowing()) {
				if (FloatWindowManager.getInstance().canDrawOverlays(AppContext.get().getContext())) {
					Message message = Message.obtain();
					message.what = 589826;
					message.obj = complain;
					MessageDispatcher.getHandler().sendMessage(message);
				} else {
					Intent i = new Intent(this, TestActivity.class);
					i.putExtra("permission", "permission");
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
				}
			}
		}

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Reads the top activity of the single most recent task and checks whether its package is one
	 * of the home-screen packages.
	 */
	private boolean isLauncherForeground() {
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
		ActivityManager.RunningTaskInfo task = tasks.get(0);
		String packageName = task.topActivity.getPackageName();
		List<String> homePackageNames = getHomePackages();
		return homePackageNames.contains(packageName);
	}

	/**
	 * 获取桌面应用的包名
	 */
	private List<String> getHomePackages() {
		List<String> names = new ArrayList<String>();
		PackageManager packageManager = getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		// MATCH_DEFAULT_ONLY keeps only activities that accept the default category; a package
		// appears once per matching home activity.
		List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		for (ResolveInfo ri : resolveInfo) {
			names.add(ri.activityInfo.packageName);
		}
		return names;
	}
}
