package com.torvetra.torvetra_private_space.boot;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Message;

import torvetra.ActivityStarter;
import torvetra.AppHelper;
import torvetra.PackageHelper;
import torvetra.PrefKeys;
import torvetra.Prefs;

public class BootChecker {

	/**
	 * These are static, so once the settings package has been found, every later checker finishes at
	 * once without polling.
	 */
	public static boolean targetStarted = false;

	public static boolean finished = false;

	private boolean wasLaunched = false;

	private volatile boolean polling = true;

	public BootChecker(Activity activity) {
	}

	public static BootChecker create(Activity activity) {
		return new BootChecker(activity);
	}

	public void start() {
		checkAndBoot();
	}

	public void pause() {
		if (finished) {
		}
	}

	public void stop() {
		polling = false;
	}

	private void notifyStatus() {
		Message msg = AppHelper.getHandler().obtainMessage();
		msg.what = 64;
		AppHelper.getHandler().sendMessage(msg);
		wasLaunched = false;
	}

	private void finishBoot() {
		finished = true;
		AppHelper.setActivity(null);
		polling = false;
		notifyStatus();
	}

	/**
	 * Polling is skipped when the settings package was already seen or the settings flag is already
	 * stored.
	 */
	private void checkAndBoot() {
		if (targetStarted) {
			finishBoot();
			return;
		}
		wasLaunched = AppHelper.isLaunched();
		ActivityStarter.getInstance().warmUp();
		boolean settingsChecked = Prefs.getFlag(PrefKeys.Store.NAME, PrefKeys.Store.KEY_SETTINGS_CHECKED, false);
		if (settingsChecked) {
			finishBoot();
		} else {
			// The loop runs on AppHelper's handler and blocks that thread until the settings package
			// is installed or stop() clears polling.
			AppHelper.getHandler().post(new Runnable() {
				@Override
				public void run() {
					if (wasLaunched) {
						AppHelper.finishPending();
					}
					// Poll installed packages once a second until the settings package shows up
					while (polling) {
						for (PackageInfo pkg : PackageHelper.getInstance().getInstalledPackages(0, 0)) {
							if (AppHelper.getSettingsPackage().equals(pkg.packageName)) {
								targetStarted = true;
							}
							if (targetStarted) {
								polling = false;
								break;
							}
						}
						if (!targetStarted) {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
							}
						}
					}
					// Only a found package stores the flag. Stopping early leaves it unset, so the
					// next check polls again.
					if (targetStarted) {
						Prefs.setFlag(PrefKeys.Store.NAME, PrefKeys.Store.KEY_SETTINGS_CHECKED, true);
						finishBoot();
					}
				}
			});
		}
	}

}
