/*
 * Registers itself with AppHelper on create and runs a BootChecker only when startBootCheck is
 * called. The activity finishes itself on pause or on a new intent. The checker is paused on
 * pause, then stopped and dropped on destroy.
 */
package com.torvetra.torvetra_private_space.boot;

import android.content.Intent;
import android.os.Bundle;

import torvetra.AppHelper;
import torvetra.BaseActivity;

public class BaseBootLoadingActivity extends BaseActivity {

	BootChecker bootChecker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppHelper.setActivity(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AppHelper.setActivity(null);
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	public void startBootCheck() {
		bootChecker = BootChecker.create(this);
		bootChecker.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (bootChecker != null)
			bootChecker.pause();
		if (!isFinishing())
			finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bootChecker != null) {
			// stop clears the checker's polling flag, so its package-polling loop ends after the
			// current pass.
			bootChecker.stop();
			bootChecker = null;
		}
	}

}
