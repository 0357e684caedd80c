/*
 * Lazily starts one HandlerThread whose handler starts the settings package's launch intent
 * through ActivityStarter. On a successful start, launched becomes true and the screen registered
 * by setActivity is finished on its UI thread. initApp boots the plugins, starts PeriodicTimer and
 * registers the screen-state receiver.
 */
package torvetra;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * The host's start work on its own background thread, and the start of the settings launcher in
 * the space: message 32 (obj: the screen to finish after it) and message 64 (the boot check is
 * done) start it.
 */
public class AppHelper {

    private static Handler handler;
    /**
     * Guarded by the class lock; finishPending takes and clears it, so each registered screen is
     * finished at most once.
     */
    private static Activity pending;
    /**
     * volatile so isLaunched can read it from any thread without the lock.
     */
    private static volatile boolean launched;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("AppHelper");
            thread.start();
            handler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 32) {
                        launchSettings();
                        // Runs even when launchSettings did not start anything, so the screen
                        // carried by message 32 always ends.
                        finish((Activity) msg.obj);
                    } else if (msg.what == 64) {
                        launchSettings();
                    }
                }
            };
        }
        return handler;
    }

    /** The settings launcher's package, the app the host boots into. */
    public static String getSettingsPackage() {
        return AppConstants.SETTINGS_PACKAGE;
    }

    /** The screen that waits for the settings launcher; it ends once the launcher is started. */
    public static synchronized void setActivity(Activity activity) {
        pending = activity;
    }

    public static boolean isLaunched() {
        return launched;
    }

    public static void finishPending() {
        Activity activity;
        synchronized (AppHelper.class) {
            // Swapped out under the lock and finished outside it, so two callers cannot both get
            // the same screen.
            activity = pending;
            pending = null;
        }
        finish(activity);
    }

    public static void initApp() {
        AppContext.getHost().bootPlugins();
        PeriodicTimer.getInstance().start();
        ScreenStateReceiver.getInstance().register();
    }

    private static void launchSettings() {
        Intent intent = PackageHelper.getInstance().getLaunchIntentForPackage(getSettingsPackage());
        // launched stays false when the package has no launch intent or the start fails, so a
        // later message 32 or 64 tries again.
        if (intent != null && ActivityStarter.getInstance().startActivity(intent, 0)) {
            launched = true;
            finishPending();
        }
    }

    private static void finish(final Activity activity) {
        if (activity != null) {
            // Activity.finish has to run on the UI thread, while this is reached from the handler
            // thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
    }
}
