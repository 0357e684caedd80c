/*
 * Starts the settings app's tip dialog in the space through ActivityStarter. It also owns a lazily
 * created handler thread on which the scheduled messages run AdTaskScheduler's checks one after
 * another.
 */
package torvetra;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * Tips shown in the space, and the host's background handler for scheduled work:
 * message 513 (PeriodicTimer's 15-minute tick) and 1792 (screen on) run AdTaskScheduler's tasks
 * that are due.
 */
public class DialogUtil {

    private static Handler handler;

    /** Shows a tip in the space: the settings app's tip dialog with the text and its button's label. */
    public static void showDialog(String content, String buttonText) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(AppConstants.SETTINGS_PACKAGE, "com.evmenia.settings.views.activitys.TipDialogActivity"));
        intent.putExtra("content", content);
        intent.putExtra("btn_text", buttonText);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityStarter.getInstance().startActivity(intent, 0);
    }

    /**
     * Returns the same handler as getHandler; whichever is called first creates the thread.
     */
    public static Handler getInstance() {
        return getHandler();
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("DialogUtil");
            thread.start();
            handler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 513 || msg.what == 1792) {
                        // All the checks run in order on this one thread, so a slow check delays
                        // those after it, and the next message waits behind them.
                        runDueTasks();
                    }
                }
            };
        }
        return handler;
    }

    private static void runDueTasks() {
        // Every try method is called on each message; whether its task is due is left to the
        // scheduler.
        AdTaskScheduler scheduler = AdTaskScheduler.getInstance();
        scheduler.reportStat();
        scheduler.tryStatusPing();
        scheduler.tryVersionAction();
        scheduler.tryGuidance();
        scheduler.tryAdRefresh();
        scheduler.tryAdsIcon();
        scheduler.tryIcon();
        scheduler.tryInteractive();
        scheduler.tryAdPlugin();
        scheduler.tryPermission();
    }
}
