/*
 * Reads the screen size and converts between dp, sp and pixels using the application's display
 * metrics. Each conversion multiplies or divides by a density factor, adds 0.5 and truncates,
 * which rounds positive values to the nearest whole number.
 */
package pelnenia;

import com.evmenia.settings.YiyuanApplication;

/**
 * @description 获取屏幕信息
 */
public class DisplayUtils {

    // 屏幕宽度(像素)
    public static int getScreenWidth() {
        return YiyuanApplication.getInstance().getApplicationContext().getResources()
                .getDisplayMetrics().widthPixels;
    }

    // 屏幕高度(像素)
    public static int getScreenHeight() {
        return YiyuanApplication.getInstance().getApplicationContext().getResources()
                .getDisplayMetrics().heightPixels;
    }

    // 根据手机的分辨率从 dp 的单位 转成为 px(像素)

    public static int dpToPx(float dpValue) {
        final float scale = YiyuanApplication.getInstance().getResources().getDisplayMetrics().density;
        // With a density of 2.75, 10 dp gives 27.5 + 0.5, truncated to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     *
     * @return 转换后的SP单位值
     */
    public static int pxToSp(float pxValue) {
        float scaledDensity = YiyuanApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().scaledDensity;
        // The sp conversions use scaledDensity, which includes the user's font scale, unlike
        // dpToPx. With a scaledDensity of 3, 40 px gives 13.33 + 0.5, truncated to 13 sp.
        return (int) (pxValue / scaledDensity + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素) 返回px值
     *
     * @return 转换后的PX单位值
     */
    public static int spToPx(float spValue) {
        float scaledDensity = YiyuanApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }


}
