/*
 * Runs as a started Android service that refuses binding. Each start command asks
 * FloatWindowManager whether its window is showing and, only if not, posts message 589826 to the
 * handler from ServiceThread.getHandler(). Destroying the service cancels its timer if one is set.
 */
package com.evmenia.settings.services;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pelnenia.FloatWindowManager;
import pelnenia.ServiceThread;

public class FloatWindowService extends Service {

    private Timer timer;
    private Handler handler = new Handler();

    /**
     * 桌面是否位于前台
     */
    private boolean isHomeForeground() {
        ActivityManager mActivityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.getRunningTasks(1);
        String currentPkgName = tasks.get(0).topActivity.getPackageName();
        List<String> homePackages = getHomePackages();
        return homePackages.contains(currentPkgName);
    }

    private List<String> getHomePackages() {
        List<String> names = new ArrayList<String>();
        PackageManager packageManager = this.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
        }
        return names;
    }

    class MonitorTask extends TimerTask {

        @Override
        public void run() {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means bindService gets no interface, so the service is only usable
        // through startService.
        return null;
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled and cleared so its tasks stop running once the service is gone.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start while the window is hidden sends another message, so repeated starts before
        // it appears queue several messages.
        if (!FloatWindowManager.isShowing()) {
            ServiceThread.getHandler().sendEmptyMessage(589826);
        }
        // The restart policy is left to Service's own default.
        return super.onStartCommand(intent, flags, startId);
    }


}
