/*
 * Routing activity that shows no UI of its own. On create and on each new intent it opens
 * SplashActivity when the splash is pending or plugins are not ready, and BaseBootLoadingActivity
 * otherwise. It finishes itself once paused.
 */
package com.torvetra.torvetra_private_space.boot;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.PushAgent;

import torvetra.AppHelper;
import torvetra.AppState;
import torvetra.BaseActivity;
import torvetra.ChannelInfo;
import torvetra.Reporter;

public class PelneniaMainActivity extends BaseActivity {
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// A push start failure is swallowed so routing below still happens.
			PushAgent.getInstance(this).onAppStart();
		} catch (Exception e) {

		}

		// Only this create path posts the channel report to AppHelper's handler; onNewIntent
		// routes the same way without reporting.
		if (AppState.splashPending || !AppState.pluginsReady) {
			launchActivity(SplashActivity.class);
			AppHelper.getHandler().post(new Runnable() {
				@Override
				public void run() {
					Reporter.report(ChannelInfo.getChannelId());
				}
			});
		} else {
			launchActivity(BaseBootLoadingActivity.class);
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (AppState.splashPending || !AppState.pluginsReady) {
			launchActivity(SplashActivity.class);
		} else {
			launchActivity(BaseBootLoadingActivity.class);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(!isFinishing()){
			finish();
		}
	}
}
