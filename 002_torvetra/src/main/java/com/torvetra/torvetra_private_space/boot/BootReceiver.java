/*
 * On any broadcast, plugin booting is posted to AppHelper's handler rather than run inside
 * onReceive. Any Exception the host throws there is dropped.
 */
package com.torvetra.torvetra_private_space.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import torvetra.AppContext;
import torvetra.AppHelper;

public class BootReceiver extends BroadcastReceiver {

	public static final String className = BootReceiver.class.getName();

	@Override
	public void onReceive(Context context, Intent intent) {
		AppHelper.getHandler().post(new Runnable() {
			@Override
			public void run() {
				try {
					AppContext.getHost().bootPlugins();
				} catch (Exception e) {
				}
			}
		});
	}

}
