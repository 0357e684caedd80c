/*
 * Creates one shared Handler on the main looper on first use, so code on any thread can post
 * messages and have them handled on the thread where the float window is shown.
 */
package pelnenia;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evmenia.settings.YiyuanApplication;

/**
 * The services' message handler, on the main thread where the float window lives: message 589826
 * shows the float window.
 */
public final class ServiceThread {
    private static Handler handler;

    private ServiceThread() {
    }

    /**
     * synchronized stops two first calls that arrive at once from creating two handlers.
     */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Messages with any other code are ignored.
                    if (msg.what == 589826) {
                        FloatWindowManager.showFloatWindow(YiyuanApplication.getInstance());
                    }
                }
            };
        }
        return handler;
    }
}
