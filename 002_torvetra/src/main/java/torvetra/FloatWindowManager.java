/*
 * Shows and hides one floating overlay view through the WindowManager, and checks for or asks for
 * the permission to draw over other apps. The view, its layout parameters, the system services and
 * the timers are static, so show and hide share them across calls. show adds a view only when none
 * exists, and hide removes it and stops its timers. With timerFlag 1, a polling Timer checks the
 * top activity every second and, once ServerValidator accepts it, starts a two-minute countdown
 * that writes the time into the view. Below Android 6.0, permission checks and requests branch on
 * the ROM type.
 */
package torvetra;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.torvetra.floatbutton.TestActivity;
import com.evmenia.pelnenia.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class FloatWindowManager {

    /**
     * Cached on first use from whichever context comes first, then reused by every later call.
     */
    private static WindowManager windowManager;
    private static ActivityManager activityManager;

    /**
     * Non-null exactly while a view is added; show, hide and isShowing all key on it.
     */
    private static FloatWindowView floatWindowView;
    /**
     * Created on the first show and kept after hide, so later views reuse the same object,
     * including any position a drag wrote into it.
     */
    private static LayoutParams params;
    /**
     * Polling timer of the current timed view; null when no timed view was shown or after hide.
     */
    private static Timer timer;
    /**
     * Not cleared by hide, so it keeps the last countdown created.
     */
    private static CountDownTimer countDownTimer;

    /**
     * The permission dialog last shown by this instance; each new dialog replaces it.
     */
    private Dialog dialog;

    /**
     * Holder is loaded on the first call, and that is when the single instance is created.
     */
    public static FloatWindowManager getInstance() {
        return Holder.instance;
    }

    /**
     * Does nothing if a view is already showing, so a second call neither adds another view nor
     * restarts the timers. timerFlag 1 gives the complaint text and the countdown; any other value
     * keeps the layout's default text and starts no timers.
     */
    public static void show(final Context context, int timerFlag) {
        // 获取WindowManager
        WindowManager windowManager = getWindowManager(context);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Screen size is used only for the start position when params is first built.
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        if (floatWindowView == null) {
            if (timerFlag == 1) {
                floatWindowView = new FloatWindowView(context, context.getString(R.string.complain));

                // Two minutes in one-second ticks, created here but started only by the polling
                // task below.
                countDownTimer = new CountDownTimer(120000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // For 95000 ms left, min = 95000 / 60000 = 1 and second = 35000 / 1000 =
                        // 35, shown as 1:35; 65000 ms gives second 5, shown as 1:05, and 60000 ms
                        // shows as 1:00.
                        long min = millisUntilFinished / (1000 * 60);
                        long second = (millisUntilFinished % (1000 * 60)) / 1000;
                        // The view may have been hidden while the countdown still ticks.
                        if (floatWindowView != null) {
                            floatWindowView.setTimeCount(min + ":" + (second == 0 ? "00" : (second >= 10 ? second : "" + 0 + second)));
                        }
                        String activityName = ActivityStarter.getInstance().getTopActivityName();
                        // If the top activity no longer passes validation, the countdown ends
                        // early through onFinish.
                        if (!ServerValidator.getInstance().validate(activityName, 0)) {
                            onFinish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The message is sent only while a view is still shown; cancel then stops
                        // any further ticks.
                        if (FloatWindowManager.isShowing()) {
                            MessageDispatcher.getInstance().sendEmptyMessage(589827);
                        }
                        cancel();
                    }
                };
                // 每秒检查一次，满足条件后启动倒计时
                final Timer timer = new Timer();
                // Stored so that hide can cancel it. The final local lets the task cancel its own
                // timer.
                FloatWindowManager.timer = timer;
                // Runs on the Timer's own thread, at once and then every second, until the check
                // passes. The timer then cancels itself, so each timer starts the countdown once.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        String activityName = ActivityStarter.getInstance().getTopActivityName();
                        if (ServerValidator.getInstance().validate(activityName, 0)) {
                            countDownTimer.start();
                            timer.cancel();
                        }
                    }
                }, 0, 1000);
            } else {
                floatWindowView = new FloatWindowView(context, null);
            }
            // Built only on the first show, so the window type chosen here is not checked again
            // later.
            if (params == null) {
                params = new LayoutParams();
                // On O and above the type is TYPE_APPLICATION_OVERLAY, on N TYPE_SYSTEM_ALERT.
                // Below N it is TYPE_PHONE if this package holds SYSTEM_ALERT_WINDOW, and
                // TYPE_TOAST otherwise.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    params.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    params.type = LayoutParams.TYPE_SYSTEM_ALERT;
                } else {
                    String pkgName = context.getPackageName();
                    boolean result = context.getPackageManager().checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, pkgName) == PackageManager.PERMISSION_GRANTED;
                    if (result) {
                        params.type = LayoutParams.TYPE_PHONE;
                    } else {
                        params.type = LayoutParams.TYPE_TOAST;
                    }
                }
                params.format = PixelFormat.RGBA_8888;
                // The overlay takes no key focus, and touches outside it go to the windows behind.
                params.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
                // With LEFT|TOP gravity, x and y are offsets from the top-left corner.
                params.gravity = Gravity.LEFT | Gravity.TOP;
                params.width = FloatWindowView.smallWindowWidth;
                params.height = FloatWindowView.smallWindowHeight;
                // The start position is the right edge at half the screen height, for example x
                // 1080 and y 960 on a 1080 by 1920 screen.
                params.x = screenWidth;
                params.y = screenHeight / 2;
            }
            // The view holds this same params object so that dragging can move its window.
            floatWindowView.setLayoutParams(params);
            windowManager.addView(floatWindowView, params);
        }
    }

    /**
     * Does nothing when no view is shown. Stops the polling timer and the countdown of that view.
     */
    public static void hide(Context context) {
        if (floatWindowView != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(floatWindowView);
            floatWindowView = null;
            // A view shown without timerFlag 1 has no timer. When timer is set, countDownTimer was
            // created in the same show, so both are cancelled together.
            if (timer != null) {
                timer.cancel();
                countDownTimer.cancel();
                timer = null;
            }
        }
    }

    /**
     * 如果WindowManager还未创建，则创建一个新的WindowManager返回。否则返回当前已创建的WindowManager。
     *
     * @param context 上下文
     * @return WindowManager的实例，用于控制在屏幕上添加或移除悬浮窗。
     */
    private static WindowManager getWindowManager(Context context) {
        // Only the first caller's context is used to fetch the service.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * 如果ActivityManager还未创建，则创建一个新的ActivityManager返回。否则返回当前已创建的ActivityManager。
     *
     * @param context 可传入应用程序上下文。
     * @return ActivityManager的实例。
     */
    private static ActivityManager getActivityManager(Context context) {
        if (activityManager == null) {
            activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
        }
        return activityManager;
    }

    /**
     * 判断悬浮窗是否存在
     *
     * @return boolean
     */
    public static boolean isShowing() {
        return floatWindowView != null;
    }


    private static final class Holder {
        private static final FloatWindowManager instance = new FloatWindowManager();
    }

    private static final String TAG = "FloatWindowUtils";

    /**
     * 根据系统类型检测是否拥有悬浮窗权限
     */
    public boolean canDrawOverlays(Context context) {
        // Below Android 6.0, the first matching ROM type decides, tested in the order D, E, C, F,
        // G. Other ROMs, and every device on 6.0 or later, go through checkOverlayPermission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomTypeChecker.isTypeD()) {
                return checkOverlayViaD(context);
            } else if (RomTypeChecker.isTypeE()) {
                return checkOverlayViaE(context);
            } else if (RomTypeChecker.isTypeC()) {
                return checkOverlayViaC(context);
            } else if (RomTypeChecker.isTypeF()) {
                return checkOverlayViaF(context);
            } else if (RomTypeChecker.isTypeG()) {
                return checkOverlayViaG(context);
            }
        }
        return checkOverlayPermission(context);
    }

    private boolean checkOverlayViaC(Context context) {
        return OverlayPermissionHelperC.check(context);
    }

    private boolean checkOverlayViaD(Context context) {
        return OverlayPermissionHelperD.check(context);
    }

    private boolean checkOverlayViaE(Context context) {
        return OverlayPermissionHelperE.check(context);
    }

    private boolean checkOverlayViaF(Context context) {
        return OverlayPermissionHelperF.check(context);
    }

    private boolean checkOverlayViaG(Context context) {
        return OverlayPermissionHelperG.check(context);
    }

    private boolean checkOverlayPermission(Context context) {
        // ROM type E uses its own check on every Android version.
        if (RomTypeChecker.isTypeE()) {
            return checkOverlayViaE(context);
        }

        // 6.0+ 通过反射调用 Settings.canDrawOverlays()
        boolean ret = true;
        // ret starts true. Below 6.0 on other ROMs, or if the reflective call throws, the
        // permission is reported as granted.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Settings.canDrawOverlays is looked up by reflection and invoked as a static
                // method with the context.
                Method canDrawOverlays = Settings.class.getDeclaredMethod("canDrawOverlays", Context.class);
                ret = (Boolean) canDrawOverlays.invoke(null, context);
            }
        } catch (Exception e) {

        }
        return ret;
    }

    public void requestOverlayPermission(Context context) {
        // Below 6.0, a matching ROM type shows its own dialog first, and the fallback still runs
        // afterwards. For type E this shows a second dialog, which replaces the first. On 6.0 or
        // later only the fallback runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomTypeChecker.isTypeD()) {
                requestOverlayPermissionViaD(context);
            } else if (RomTypeChecker.isTypeE()) {
                requestOverlayPermissionViaE(context);
            } else if (RomTypeChecker.isTypeC()) {
                requestOverlayPermissionViaC(context);
            } else if (RomTypeChecker.isTypeF()) {
                requestOverlayPermissionViaF(context);
            } else if (RomTypeChecker.isTypeG()) {
                requestOverlayPermissionViaG(context);
            }
        }
        requestOverlayPermissionFallback(context);
    }

    /**
     * Each ROM-specific request shows the shared dialog and calls that ROM's helper only after the
     * positive button.
     */
    private void requestOverlayPermissionViaF(final Context context) {
        showPermissionDialog(context, new OverlayResultListener() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    OverlayPermissionHelperF.request(context);
                }
            }
        });
    }

    private void requestOverlayPermissionViaC(final Context context) {
        showPermissionDialog(context, new OverlayResultListener() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    OverlayPermissionHelperC.request(context);
                }
            }
        });
    }

    private void requestOverlayPermissionViaE(final Context context) {
        showPermissionDialog(context, new OverlayResultListener() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    OverlayPermissionHelperE.request(context);
                }
            }
        });
    }

    private void requestOverlayPermissionViaD(final Context context) {
        showPermissionDialog(context, new OverlayResultListener() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    OverlayPermissionHelperD.request(context);
                }
            }
        });
    }

    private void requestOverlayPermissionViaG(final Context context) {
        showPermissionDialog(context, new OverlayResultListener() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    OverlayPermissionHelperG.request(context);
                }
            }
        });
    }

    private void requestOverlayPermissionFallback(final Context context) {
        // Type E always gets its own dialog. Other ROMs get the generic settings dialog only on
        // 6.0 or later; below that nothing is shown here.
        if (RomTypeChecker.isTypeE()) {
            requestOverlayPermissionViaE(context);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showPermissionDialog(context, new OverlayResultListener() {
                    @Override
                    public void onResult(boolean result) {
                        if (result) {
                            try {
                                // Any exception from the reflective settings lookup is dropped, so
                                // the tap just closes the dialog.
                                openOverlaySettings(context);
                            } catch (Exception exception) {

                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Reads the overlay-settings action by reflection and aims it at this app through a package:
     * URI built from its package name. Throws if the field is absent.
     */
    public static void openOverlaySettings(Context context)
            throws NoSuchFieldException, IllegalAccessException {
        Class clazz = Settings.class;
        Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
        // field.get(null) reads the static field's value.
        Intent intent = new Intent(field.get(null).toString());
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        startSettingsActivity(context, intent);
    }

    /**
     * Receives true for the positive button and false for the negative one.
     */
    private interface OverlayResultListener {
        void onResult(boolean result);
    }

    private void showPermissionDialog(final Context context, final OverlayResultListener listener) {
        String errMessage = "您的手机没有授予悬浮窗权限，请开启后再试";
        showPermissionDialogWithMessage(context, errMessage, listener);
    }

    /**
     * Only one dialog at a time: a dialog still showing is dismissed before it is replaced. The
     * negative button casts context to Activity and finishes it, so context must be an Activity;
     * after the positive one the activity waits for the settings' result.
     */
    private void showPermissionDialogWithMessage(final Context context, String errMessage, final OverlayResultListener listener) {
        // dialog is an instance field, so this only replaces dialogs shown by the same manager
        // instance.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context)
                .setCancelable(true)
                .setTitle("")
                .setMessage(errMessage)
                .setPositiveButton("现在去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener opens the settings for a result, which the activity
                        // still alive receives.
                        listener.onResult(true);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("暂不开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onResult(false);
                        dialog.dismiss();
                        ((Activity) context).finish();
                    }
                }).create();
        dialog.show();
    }

    public static void startSettingsActivity(Context context, Intent intent) {
        // A context that is not an Activity starts nothing. An Activity gets the result under
        // TestActivity.REQUEST_CODE.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, TestActivity.REQUEST_CODE);
        }
    }
}
