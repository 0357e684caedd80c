package torvetra;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * All toasts share one static Toast built on the application context. It is only touched on the
 * main thread.
 */
public class ToastUtils {

    private static Toast toast;

    /**
     * Bound to the main looper, so the post variants can be called from any thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Read each time a toast is shown; false unless set.
     */
    private static boolean cancelPrevious;

    /**
     * Static-only class; the constructor throws even when called by reflection.
     */
    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void setCancelPrevious(boolean cancel) {
        cancelPrevious = cancel;
    }

    /**
     * Show the toast for a short period of time
     */
    public static void showShort(final CharSequence text) {
        // Posted, so even on the main thread the toast appears only after the current message
        // finishes.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(text, Toast.LENGTH_SHORT);
            }
        });

    }

    /**
     * Show the toast for a short period of time
     */
    public static void showShort(@StringRes final int resId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showToastResource(resId, Toast.LENGTH_SHORT);
            }
        });

    }

    /**
     * Show the toast for a short period of time
     */
    public static void showShortFormatted(@StringRes final int resId, final Object... args) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showToastResourceFormatted(resId, Toast.LENGTH_SHORT, args);
            }
        });

    }

    /**
     * Show the view or text notification for a short period of time
     */
    public static void showShortFormatted(final String format, final Object... args) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showToastFormatted(format, Toast.LENGTH_SHORT, args);
            }
        });

    }

    /**
     * Show the view or text notification for a long period of time
     */
    public static void showLong(final CharSequence text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(text, Toast.LENGTH_LONG);
            }
        });

    }

    /**
     * Show the view or text notification for a long period of time
     */
    public static void showLong(@StringRes final int resId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showToastResource(resId, Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Show the view or text notification for a long period of time
     */
    public static void showLongFormatted(@StringRes final int resId, final Object... args) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showToastResourceFormatted(resId, Toast.LENGTH_LONG, args);
            }
        });

    }

    /**
     * Show the view or text notification for a long period of time
     */
    public static void showLongFormatted(final String format, final Object... args) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showToastFormatted(format, Toast.LENGTH_LONG, args);
            }
        });

    }

    /**
     * Show the toast immediately for a short period of time
     */
    public static void showShortNow(CharSequence text) {
        // "Now" skips the first post, but showToast still posts, so the toast appears after the
        // caller returns.
        showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * Show the toast immediately for a short period of time
     */
    public static void showShortNow(@StringRes int resId) {
        showToastResource(resId, Toast.LENGTH_SHORT);
    }

    /**
     * Show the toast immediately for a short period of time
     */
    public static void showShortNowFormatted(@StringRes int resId, Object... args) {
        showToastResourceFormatted(resId, Toast.LENGTH_SHORT, args);
    }

    /**
     * Show the view or text notification immediately for a short period of time
     */
    public static void showShortNowFormatted(String format, Object... args) {
        showToastFormatted(format, Toast.LENGTH_SHORT, args);
    }

    /**
     * Show the view or text notification immediately for a long period of time
     */
    public static void showLongNow(CharSequence text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    /**
     * Show the view or text notification immediately for a long period of time
     */
    public static void showLongNow(@StringRes int resId) {
        showToastResource(resId, Toast.LENGTH_LONG);
    }

    /**
     * Show the view or text notification immediately for a long period of time
     */
    public static void showLongNowFormatted(@StringRes int resId, Object... args) {
        showToastResourceFormatted(resId, Toast.LENGTH_LONG, args);
    }

    /**
     * Show the view or text notification immediately for a long period of time
     */
    public static void showLongNowFormatted(String format, Object... args) {
        showToastFormatted(format, Toast.LENGTH_LONG, args);
    }

    private static void showToastResource(@StringRes int resId, int length) {
        // Resolved through the application's resources and shown as plain String.
        CharSequence text = AppContext.getInstance().getApplication().getResources().getText(resId);
        showToast(text.toString(), length);
    }

    private static void showToastResourceFormatted(@StringRes int resId, int length, Object... args) {
        // Uses the default locale. Arguments that do not fit the format throw
        // IllegalFormatException, and for the posted variants this happens on the main thread.
        String text = String.format(AppContext.getInstance().getApplication().getResources().getString(resId), args);
        showToast(text, length);
    }

    private static void showToastFormatted(String format, int length, Object... args) {

        String text = String.format(format, args);
        showToast(text, length);
    }

    /**
     * Posts again so the shared toast field is read and written only on the main thread.
     */
    private static void showToast(final CharSequence text, final int length) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cancelPrevious == true) {
                    cancelToast();
                }

                // Later calls reuse the existing toast and change only its text and duration.
                if (toast == null) {
                    toast = Toast.makeText(AppContext.getInstance().getApplication(), text, length);
                } else {
                    toast.setText(text);
                    toast.setDuration(length);
                }
                toast.show();
            }
        });

    }

    /**
     * Runs at once on the main thread, before showToast shows the next one. Clearing the field
     * makes that show create a new toast.
     */
    private static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

}
