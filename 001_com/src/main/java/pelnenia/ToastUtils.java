/*
 * Shows toasts from plain text, string resources or format strings on the main thread, reusing a
 * single Toast object. The post methods wrap the matching show call in a Runnable on a main-looper
 * handler. Every path ends in showToast(CharSequence, int), which itself posts the work to the
 * main thread, so any thread may call any method. On the main thread, the runnable either updates
 * the shared toast's text and duration or creates the toast on first use. When cancelPrevious is
 * set, the current toast is cancelled and dropped first, so a new one is built. Resource ids are
 * resolved and format strings filled in before that final post.
 */
package pelnenia;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.evmenia.settings.YiyuanApplication;

/**
 * Toast统一管理类
 */

public class ToastUtils {

    /**
     * Shared by all calls and touched only inside main-thread runnables. It is null until the
     * first toast and again after cancelToast.
     */
    private static Toast toast;
    /**
     * When true, each new toast cancels the visible one and builds a fresh Toast instead of
     * changing the text in place.
     */
    private static boolean cancelPrevious;
    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread whichever thread
     * posts them.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 在主线程弹出短时间toast
     */
    public static void postShort(final CharSequence message) {
        // Because showToast posts again, the toast is handled two queue turns after this call,
        // behind any work already waiting on the main thread.
        handler.post(new Runnable() {
            public void run() {
                showToast(message, Toast.LENGTH_SHORT);
            }
        });
    }

    public static void postShortFormatted(final String message, final Object... args) {
        handler.post(new Runnable() {
            public void run() {
                showToastFormatted(message, Toast.LENGTH_SHORT, args);
            }
        });
    }

    public static void postShort(@StringRes final int stringId) {
        handler.post(new Runnable() {
            public void run() {
                showToast(stringId, Toast.LENGTH_SHORT);
            }
        });
    }

    public static void postShortFormatted(@StringRes final int stringId, final Object... args) {
        handler.post(new Runnable() {
            public void run() {
                showToastFormatted(stringId, Toast.LENGTH_SHORT, args);
            }
        });
    }

    public static void postLong(final CharSequence message) {
        handler.post(new Runnable() {
            public void run() {
                showToast(message, Toast.LENGTH_LONG);
            }
        });
    }

    public static void postLongFormatted(final String message, final Object... args) {
        handler.post(new Runnable() {
            public void run() {
                showToastFormatted(message, Toast.LENGTH_LONG, args);
            }
        });
    }

    public static void postLong(@StringRes final int stringId) {
        handler.post(new Runnable() {
            public void run() {
                showToast(stringId, Toast.LENGTH_LONG);
            }
        });
    }

    public static void postLongFormatted(@StringRes final int stringId, final Object... args) {
        handler.post(new Runnable() {
            public void run() {
                showToastFormatted(stringId, Toast.LENGTH_LONG, args);
            }
        });
    }

    public static void setCancelPrevious(boolean toastcancel){
        // The flag is static, so it affects every later toast from every caller.
        cancelPrevious=toastcancel;
    }

    /**
     * show short message
     */
    public static void showShort(@StringRes int strId) {
        showToast(strId, Toast.LENGTH_SHORT);
    }

    /**
     * show short message format text
     */
    public static void showShortFormatted(@StringRes int strId, Object... args) {
        showToastFormatted(strId, Toast.LENGTH_SHORT, args);
    }

    /**
     * show short message
     */
    public static void showShort(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * show short message format text
     */
    public static void showShortFormatted(String text, Object... args) {
        showToastFormatted(text, Toast.LENGTH_SHORT, args);
    }

    /**
     * show long message
     */
    public static void showLong(@StringRes int strId) {
        showToast(strId, Toast.LENGTH_LONG);
    }

    /**
     * show long message format text
     */
    public static void showLongFormatted(@StringRes int strId, Object... args) {
        showToastFormatted(strId, Toast.LENGTH_LONG, args);
    }

    /**
     * show long message
     */
    public static void showLong(CharSequence text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    /**
     * show long message format text
     */
    public static void showLongFormatted(String text, Object... args) {
        showToastFormatted(text, Toast.LENGTH_LONG, args);
    }

    /**
     * show message
     *
     * @see {@link Toast#LENGTH_SHORT}
     * @see {@link Toast#LENGTH_LONG}
     */
    private static void showToast(@StringRes int strId, int duration) {
        // getText returns a CharSequence; converting it to String drops any styling spans in the
        // resource.
        showToast(YiyuanApplication.getInstance().getResources().getText(strId).toString(), duration);
    }

    /**
     * show formatted message
     */
    private static void showToastFormatted(@StringRes int strId, int duration, Object... args) {
        String str = YiyuanApplication.getInstance().getResources().getString(strId);
        // String.format uses the default locale: "%d items" with args {3} becomes "3 items". A
        // specifier without a matching argument throws here, before anything is posted.
        showToast(String.format(str, args), duration);
    }

    /**
     * show message
     *
     * @see {@link Toast#LENGTH_SHORT}
     * @see {@link Toast#LENGTH_LONG}
     */
    private static void showToast(CharSequence text, int duration) {
        // 保证在主线程执行
        Handler handler = new Handler(Looper.getMainLooper());
        // A new main-looper handler is made for each call instead of reusing the static one; both
        // post to the same main queue.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This runnable already runs on the main thread, so cancelToast takes its
                // immediate branch and clears toast, which forces makeText below.
                if(cancelPrevious) cancelToast();
                if (toast == null) {
                    // The toast is built with the application context, so it does not hold a
                    // reference to any activity.
                    toast = Toast.makeText(YiyuanApplication.getInstance(), text, duration);
                } else {
                    // Reusing the existing Toast replaces its text and duration, so repeated calls
                    // update one toast instead of queuing several.
                    toast.setText(text);
                    toast.setDuration(duration);
                }
                toast.show();
            }
        });

    }

    /**
     * show formatted message
     */
    private static void showToastFormatted(String text, int duration, Object... args) {
        showToast(String.format(text, args), duration);
    }

    /**
     * cancel toast message
     */
    private static void cancelToast() {
        // 已在主线程时立即取消,否则会在新的toast显示之后才执行
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            return;
        }
        // 保证在主线程执行
        Handler handler = new Handler(Looper.getMainLooper());
        // Off the main thread, the cancel is queued behind any runnables already posted, including
        // toasts waiting to show.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                    toast = null;
                }
            }
        });
    }

    /**
     * The constructor throws, so the class is used only through its static methods.
     */
    private ToastUtils() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
}
