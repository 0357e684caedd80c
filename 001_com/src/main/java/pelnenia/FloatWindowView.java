/*
 * A floating view that is dragged by moving its window directly through the WindowManager.
 * onTouchEvent stores the finger's offset inside the view on press. On every move it places the
 * window at the finger's screen position minus that offset. On release, movement under 5 pixels on
 * both axes counts as a tap and shows a short toast. Vertical positions are measured below the
 * status bar, whose height is looked up once by reflection and cached. The
 * WindowManager.LayoutParams used for positioning must be supplied through setLayoutParams before
 * the first drag.
 */
package pelnenia;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.evmenia.settings.R;

/**
 * 这是悬浮窗的View
 */
public class FloatWindowView extends LinearLayout {

    /**
     * 记录小悬浮窗的宽度
     */
    public static int width;

    /**
     * 记录小悬浮窗的高度
     */
    public static int height;

    /**
     * 用于更新小悬浮窗的位置
     */
    private WindowManager windowManager;

    private WindowManager.LayoutParams layoutParams;

    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    private float rawX;
    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    private float rawY;

    /**
     * 手指放下时在当前悬浮小窗口内部的横坐标值
     */
    private float touchX;

    /**
     * 手指放下时在当前悬浮小窗口内部的纵坐标值
     */
    private float touchY;

    /**
     * 上下文参数
     */
    private Context context;

    /**
     * 状态栏高度
     */
    private static int statusBarHeight;

    /**
     * 当上一次按下事件未释放时取消其它点击事件
     */
    private boolean handlingClick;
    /**
     * 手指按下时屏幕横坐标
     */
    private float downRawX;
    /**
     * 手指按下时屏幕纵坐标
     */
    private float downRawY;

    public FloatWindowView(Context context) {
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.float_window, this);
        View view = findViewById(R.id.small_window_layout);
        // The static width and height come from the declared layout params of the inflated child,
        // so each new instance overwrites them. They hold MATCH_PARENT or WRAP_CONTENT constants,
        // not pixels, if the layout declares those.
        width = view.getLayoutParams().width;
        height = view.getLayoutParams().height;
    }

    /**
     * 更新悬浮窗的位置
     */
    private void updatePosition() {
        // Subtracting the touch offset keeps the same point of the view under the finger. With the
        // finger at raw x 300 and the press 40 px into the view, x becomes 260. Math.abs turns any
        // negative result into its positive value.
        layoutParams.x = Math.abs((int) (rawX - touchX));
        layoutParams.y = Math.abs((int) (rawY - touchY));
        // layoutParams is dereferenced here, so setLayoutParams must have been called first.
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * 获取系统状态栏高度
     */
    private int getStatusBarHeight() {
        // Zero means not yet looked up. If reflection fails, the value stays zero and the lookup
        // is tried again on the next call.
        if (statusBarHeight == 0) {
            try {
                // Reads the status_bar_height id from the platform's internal dimension class by
                // reflection, then converts it to pixels with this view's resources.
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                int resourceId = (Integer) clazz.getField("status_bar_height").get(object);
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下时记录值
                touchX = event.getX();
                touchY = event.getY();
                rawX = event.getRawX();
                // The status bar height is subtracted from raw y values so they match the window's
                // y coordinate. The press point is also kept separately so that release can
                // measure the total movement.
                rawY = event.getRawY() - getStatusBarHeight();
                downRawX = event.getRawX();
                downRawY = event.getRawY() - getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指移动时，更新小悬浮窗的位置
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                // 手指抬起时
                // 如果手指松开时位移在5个像素范围内，则视为点击事件
                int dx = Math.abs((int) (downRawX - rawX));
                int dy = Math.abs((int) (downRawY - rawY));
                // A tap also requires Android 5.0 or later and no click already being handled.
                if (dx < 5 && dy < 5 && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !handlingClick) {
                    // 处理点击事件
                    handlingClick = true;
                    // Shows a fixed message; handlingClick is set before it and cleared after it
                    // on the same thread.
                    ToastUtils.showShort("\u8d2d\u4e70\u4f1a\u5458");
                    handlingClick = false;
                }
                break;
            default:
                break;
        }
        // Returning true consumes every event, so this view keeps receiving the move and up events
        // of each gesture.
        return true;
    }

    public void setLayoutParams(WindowManager.LayoutParams layoutParams) {
        // Only stores the params for updatePosition. It does not apply them to the view the way
        // the View method with a similar signature does.
        this.layoutParams = layoutParams;
    }
}
