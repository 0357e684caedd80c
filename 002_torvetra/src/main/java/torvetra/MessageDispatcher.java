/*
 * One Handler bound to the main looper that turns two message codes into show or hide calls on
 * FloatWindowManager. Callers on any thread can post to it.
 */
package torvetra;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The host's main-thread handler for the float window: 589826 shows it (obj 1: complain mode),
 * 589827 hides it.
 */
public class MessageDispatcher extends Handler {

    private static final MessageDispatcher INSTANCE = new MessageDispatcher();

    private MessageDispatcher() {
        super(Looper.getMainLooper());
    }

    /**
     * getInstance and getHandler return the same object.
     */
    public static Handler getInstance() {
        return INSTANCE;
    }

    public static Handler getHandler() {
        return INSTANCE;
    }

    @Override
    public void handleMessage(Message msg) {
        Context context = AppContext.get().getContext();
        if (msg.what == 589826) {
            // A null obj shows the window in mode 0, while any other obj must be an Integer for
            // the cast to succeed. Codes other than these two are ignored.
            FloatWindowManager.show(context, msg.obj == null ? 0 : (Integer) msg.obj);
        } else if (msg.what == 589827) {
            FloatWindowManager.hide(context);
        }
    }
}
