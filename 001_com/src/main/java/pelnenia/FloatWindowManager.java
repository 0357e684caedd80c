/*
 * Shows a single overlay view through the window manager and removes it again. The view, its
 * layout params and the service handles are kept in static fields shared by all callers.
 * showFloatWindow creates and adds the view only when none is held. hideFloatWindow removes it and
 * clears the field, so a later show adds a new view. The layout params are built once and reused
 * for every later view.
 */
package pelnenia;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

public class FloatWindowManager {

    /**
     * Non-null exactly while a view is added; isShowing reads this field.
     */
    private static FloatWindowView floatView;
    /**
     * Built on the first show and kept, so later shows reuse the first window type, size and
     * position.
     */
    private static WindowManager.LayoutParams layoutParams;
    /**
     * Cached from whichever context is passed first.
     */
    private static WindowManager windowManager;
    private static ActivityManager activityManager;

    public static void showFloatWindow(Context context) {
        WindowManager wm = getWindowManager(context);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int w = dm.widthPixels;
        // The display is measured before the permission check, so even a refused show queries it.
        int h = dm.heightPixels;
        // Repeat calls are ignored until hideFloatWindow clears the view. From API 24 the overlay
        // types below need the user's permission, and adding one without it throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !Settings.canDrawOverlays(context)) {
            return;
        }
        if (floatView ==null) {
            floatView = new FloatWindowView(context);
            if (layoutParams == null) {
                layoutParams = new WindowManager.LayoutParams();
                // API 26 and up takes only TYPE_APPLICATION_OVERLAY, 24 and 25 use TYPE_SYSTEM_ALERT.
                // Below that, TYPE_PHONE is used when the overlay permission is granted, otherwise
                // TYPE_TOAST.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                } else {
                    String pkgName = context.getPackageName();
                    PackageManager packageManager = context.getPackageManager();
                    boolean isAllowWindow = packageManager.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", pkgName)
                            == PackageManager.PERMISSION_GRANTED;
                    if (isAllowWindow) {
                        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    } else {
                        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                    }
                }

                layoutParams.format = PixelFormat.RGBA_8888;
                // The window neither takes focus nor blocks touches outside its bounds, so those
                // touches and key input go to the app beneath it.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                layoutParams.width = FloatWindowView.width;
                layoutParams.height = FloatWindowView.height;
                // Sets the top-left corner to the full screen width and half the height, e.g.
                // 1080×1920 gives (1080, 960), which puts the view at the right edge, halfway
                // down.
                layoutParams.x = w;
                layoutParams.y = h / 2;
            }
            floatView.setLayoutParams(layoutParams);
            wm.addView(floatView, layoutParams);
        }
    }

    public static boolean isShowing(){
        return floatView != null;
    }

    public static void hideFloatWindow(Context context) {
        if (floatView != null) {
            // Removes the view through the same cached manager that added it, then clears the
            // field so isShowing turns false.
            getWindowManager(context).removeView(floatView);
            floatView = null;
        }
    }

    private static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    private static ActivityManager getActivityManager(Context context) {
        if (activityManager == null) {
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
        return activityManager;
    }
}
