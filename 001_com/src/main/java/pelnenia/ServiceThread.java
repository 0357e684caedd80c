package pelnenia;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.evmenia.settings.YiyuanApplication;

/**
 * A single looper thread, started lazily, whose handler shows the float window on message
 * 589826.
 */
public final class ServiceThread extends HandlerThread {
    private static Handler handler;

    private ServiceThread() {
        super("settings.service");
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            ServiceThread thread = new ServiceThread();
            thread.start();
            handler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 589826) {
                        FloatWindowManager.showFloatWindow(YiyuanApplication.getInstance());
                    }
                }
            };
        }
        return handler;
    }
}
