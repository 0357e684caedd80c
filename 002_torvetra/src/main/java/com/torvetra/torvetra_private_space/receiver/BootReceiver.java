/*
 * Reacts to system package broadcasts. Every install is relayed as a protected "installed
 * finished" broadcast. For packages other than the host that PackageCache knows and
 * PackageCopyManager does not list as copies, it decides whether the space's copy needs a refresh
 * or a removal. The appType kept in the cached package's PackageExtras picks the removal path.
 * App-monitor and uninstall work is posted to DialogUtil's handler rather than run inside
 * onReceive.
 */
package com.torvetra.torvetra_private_space.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.net.Uri;
import android.text.TextUtils;

import torvetra.AppContext;
import torvetra.DialogUtil;
import torvetra.PackageCache;
import torvetra.PackageCopyManager;
import torvetra.PackageExtras;
import torvetra.VirtualStorage;

import java.io.File;
import java.util.Map;
import java.util.Set;

public class BootReceiver extends BroadcastReceiver {

	private static String TAG = BootReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		// The data string has the form package:<name>, and cutting the prefix length leaves the
		// bare name; for example, package:com.example.app gives com.example.app.
		String packageName = intent.getDataString().substring("package:".length());
		if (packageName != null) {
			if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
				// Sent for every PACKAGE_ADDED, including the host's own package, because it comes
				// before the host check below.
				Intent i = new Intent("_yyk_protected_com.torvetra.out.app.installed.finished");
				i.setData(Uri.fromParts("package", packageName, null));
				context.sendBroadcast(i);
			}
			if (!AppContext.get().getHostPackageName().equals(packageName)) {
				final PackageParser.Package spacePackage = PackageCache.getPackage(packageName);
				if (spacePackage != null) {
					final int type = ((PackageExtras) spacePackage.mExtras).appType;
					// Raw map keyed by package name; a package present here is skipped for both
					// add and remove handling.
					final Map packageCopies = PackageCopyManager.getInstance().getCopies();
					if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
						try {
							PackageManager pm = AppContext.get().getHostPackageManager();
							PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
							if (packageInfo != null) {
								// 真机的应用安装的路径
								final String sourceDir = packageInfo.applicationInfo.sourceDir;
								boolean isNeedUpdate = false;
								if (!packageCopies.containsKey(packageName)) {
									// A refresh is needed when the device's version code is newer,
									// or when the codes match but the names differ. For example,
									// device 12 against space 11 triggers it, and 12 against 12
									// with names 2.1 and 2.1a also triggers it; a lower device
									// code never does.
									if (packageInfo.versionCode > spacePackage.mVersionCode) {
										isNeedUpdate = true;
									} else if ((packageInfo.versionCode == spacePackage.mVersionCode)
											&& !TextUtils.equals(packageInfo.versionName, spacePackage.mVersionName)) {
										isNeedUpdate = true;
									}
								}
								if (isNeedUpdate) {
									DialogUtil.getHandler().post(new Runnable() {
										@Override
										public void run() {
											// sourceDir is the APK just installed on the device,
											// passed with code 36 and the cached appType.
											AppContext.getAppMonitor().onAppChanged(sourceDir, 36, type);
										}
									});
								}
							}
						} catch (PackageManager.NameNotFoundException e) {
						}
					} else if ("android.intent.action.PACKAGE_REMOVED".equals(intent.getAction())) {
						// Stays null when the intent carries no extras, which rules out the type 1
						// branch below.
						Set<String> extraKeys = null;
						if (intent.getExtras() != null) {
							extraKeys = intent.getExtras().keySet();
						}
						if (!packageCopies.containsKey(packageName)) {
							if (type == 2) {
								// User 0 is used both to set up the app directory and to look it
								// up.
								final int userId = 0;
								VirtualStorage.initAppDir(userId, packageName);
								File appDir = VirtualStorage.getAppDir(userId, packageName);
								final File baseApkFile = new File(appDir, "base.apk");
								// The monitor is told, with code 32, only when the space still
								// holds its own base.apk for the package.
								if (baseApkFile.exists()) {
									DialogUtil.getHandler().post(new Runnable() {
										@Override
										public void run() {
											AppContext.getAppMonitor().onAppChanged(baseApkFile.getPath(), 32, type);
										}
									});
								}
							} else if (type == 1 && extraKeys != null
									&& !extraKeys.contains(Intent.EXTRA_REPLACING)) {
								// Only a removal whose extras lack EXTRA_REPLACING reaches here,
								// so a plain update does not remove the app from the space; the
								// app is stopped for user 0 before the uninstall.
								DialogUtil.getHandler().post(new Runnable() {
									@Override
									public void run() {
										AppContext.get().stopApp(packageName, 0);
										AppContext.get().uninstallApp(packageName, 2);
									}
								});
							}
						}
					}
				}
			}

		}

	}
}
