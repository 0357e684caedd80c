/*
 * A draggable overlay view inflated from a layout. It shows an optional label and a countdown, and
 * treats a short tap as a membership purchase. Its constructor stores the layout's small-window
 * size in static fields, which FloatWindowManager reads for the window params. After
 * setLayoutParams, each drag moves the window by updating those params through the WindowManager.
 * Touch positions are screen coordinates less the status bar height, which is looked up once by
 * reflection and cached in a static field.
 */
package torvetra;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmenia.pelnenia.R;

import java.lang.reflect.Field;

public class FloatWindowView extends LinearLayout {

    private boolean hasText = false;

    /**
     * 记录小悬浮窗的宽度
     */
    public static int smallWindowWidth;

    /**
     * 记录小悬浮窗的高度
     */
    public static int smallWindowHeight;

    /**
     * 记录系统状态栏的高度
     */
    private static int statusBarHeight;

    /**
     * 用于更新小悬浮窗的位置
     */
    private WindowManager windowManager;

    /**
     * 小悬浮窗的参数
     */
    private WindowManager.LayoutParams layoutParams;


    private Context context;


    /**
     * 记录按下时手指在悬浮窗内的横坐标值
     */
    private float touchXInView;

    /**
     * 记录按下时手指在悬浮窗内的纵坐标值
     */
    private float touchYInView;

    /**
     * 记录当前手指在屏幕上的横坐标值
     */
    private float currentRawX;

    /**
     * 记录当前手指在屏幕上的纵坐标值
     */
    private float currentRawY;

    /**
     * 记录手机触屏时按下的横坐标值
     */
    private float downRawX;

    /**
     * setTimeCount makes it visible on the first non-empty text.
     */
    private TextView timeView;

    /**
     * 记录手机触屏时按下的纵坐标值
     */
    private float downRawY;

    /**
     * 用于标记Onclick事件是否有响应正式处理过程，为true不进行响应
     */
    private boolean clickInProgress;


    /**
     * 小悬浮窗的构造函数
     *
     * @param context 上下文
     * @param text    悬浮窗显示的文字，为空时使用布局中的默认文字
     */
    public FloatWindowView(Context context, String text) {
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.float_window, this);
        View view = findViewById(R.id.small_window_layout);
        // These are read from the inflated layout before the view is added, so they are the
        // layout's declared sizes. A match_parent or wrap_content size yields that negative
        // constant.
        smallWindowWidth = view.getLayoutParams().width;
        smallWindowHeight = view.getLayoutParams().height;
        if (!TextUtils.isEmpty(text)) {
            TextView textView = ((TextView) findViewById(R.id.floattextview));
            textView.setText(text);
            hasText = true;
        }
        timeView = ((TextView) findViewById(R.id.tv_time));
    }

    /**
     * 设置显示倒计时
     *
     * @param timeCount
     */
    public void setTimeCount(String timeCount) {
        // Null or empty text is ignored and leaves the previous value shown.
        if (timeView == null || TextUtils.isEmpty(timeCount)) {
            return;
        }
        timeView.setVisibility(VISIBLE);
        timeView.setText(timeCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                touchXInView = event.getX();
                touchYInView = event.getY();

                currentRawX = event.getRawX();
                // Subtracting the status bar height measures y from below the status bar.
                currentRawY = event.getRawY() - getStatusBarHeight();

                // down values are set only on press, so at release they give the total distance
                // moved.
                downRawX = event.getRawX();
                downRawY = event.getRawY() - getStatusBarHeight();

                break;
            case MotionEvent.ACTION_MOVE:
                currentRawX = event.getRawX();
                currentRawY = event.getRawY() - getStatusBarHeight();
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                // A release less than 5 pixels from the press on both axes counts as a tap. Moving
                // 3 across and 4 down is a tap; 5 on either axis is a drag. A press with no move
                // leaves current equal to down, so both offsets are 0.
                int xOffset = Math.abs((int) (downRawX - currentRawX));
                int yOffset = Math.abs((int) (downRawY - currentRawY));
                if (xOffset < 5 && yOffset < 5) {
                    // Below Android 5.0 a tap does nothing. clickInProgress is set and cleared
                    // around the calls on the same thread, so it only blocks re-entry while they
                    // run.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !clickInProgress) {
                        clickInProgress = true;
                        ToastUtils.showShortNow("购买会员");
                        MembershipManager.getInstance().buyMembership();
                        // The same message the countdown sends when it finishes.
                        MessageDispatcher.getInstance().sendEmptyMessage(589827);
                        clickInProgress = false;
                    }
                }

                break;
            default:
                break;
        }

        // Consumes every event, so the whole gesture stays with this view.
        return true;
    }

    /**
     * 设置悬浮窗的WindowManager.LayoutParams，拖动时用于更新位置
     */
    public void setLayoutParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    /**
     * 更新小悬浮窗在屏幕中的位置。
     */
    private void updatePosition() {
        // The window's top-left goes to the finger minus its offset inside the view, so the
        // grabbed point stays under the finger. For example, a finger at 400,600 that pressed at
        // 20,10 in the view gives x 380 and y 590. Math.abs makes a negative result positive.
        layoutParams.x = Math.abs((int) (currentRawX - touchXInView));
        layoutParams.y = Math.abs((int) (currentRawY - touchYInView));
        windowManager.updateViewLayout(this, layoutParams);

    }

    /**
     * 用于获取状态栏的高度。
     *
     * @return 返回状态栏高度的像素值。
     */
    private int getStatusBarHeight() {
        // 0 means not yet known. If the reflection fails the value stays 0, and the next call
        // tries again.
        if (statusBarHeight == 0) {
            try {
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimen = dimenClass.newInstance();
                Field field = dimenClass.getField("status_bar_height");
                int resourceId = (Integer) field.get(dimen);
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

}
