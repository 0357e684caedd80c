/*
 * Lazily starts one named background HandlerThread and exposes it, together with a Handler bound
 * to its looper. Every message sent to that handler goes to the callback most recently set through
 * setCallback, and the thread is created on the first call to either getter.
 */
package torvetra;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

public final class IoThread extends HandlerThread {
    private static Handler handler;
    private static IoThread instance;
    private static volatile Handler.Callback callback;

    private IoThread() {
        super("virtual.android.io", Process.THREAD_PRIORITY_DEFAULT);
    }

    /**
     * Both callers hold the IoThread class lock, so the thread and handler are created only once.
     * getLooper blocks until the new thread's looper is ready.
     */
    private static void ensureStarted() {
        if (instance == null) {
            instance = new IoThread();
            instance.start();
            handler = new Handler(instance.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Reads the volatile field once, so a setCallback(null) on another thread
                    // cannot clear it between the null check and the call. Returning false lets
                    // Handler fall through to its own empty handleMessage.
                    Handler.Callback target = callback;
                    return target != null && target.handleMessage(msg);
                }
            });
        }
    }

    public static IoThread getInstance() {
        IoThread ioThread;
        synchronized (IoThread.class) {
            ensureStarted();
            ioThread = instance;
        }
        return ioThread;
    }

    public static Handler getHandler() {
        Handler handler;
        synchronized (IoThread.class) {
            ensureStarted();
            handler = IoThread.handler;
        }
        return handler;
    }

    /** Hands the messages sent to the handler to the callback; null drops them. */
    public static void setCallback(Handler.Callback callback) {
        IoThread.callback = callback;
    }
}
