/*
 * Static helpers that read the display metrics of a context, giving dp-to-pixel conversion, half
 * the screen height, and the screen height minus a reserved height, which is used as a touch
 * threshold.
 */
package app.animation;

import android.content.Context;

/**
 * 屏幕工具类
 */
public class ScreenUtil {

    /**
     * dp转px
     */
    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * 获取屏幕高度的一半
     *
     * @param context 上下文
     * @return 屏幕高度的一半（px）
     */
    public static int getHalfScreenHeight(Context context) {
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        return screenHeight / 2;
    }

    public static int getAvailableHeight(Context context, int maxHeight) {
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Negative when maxHeight is larger than the screen height.
        return screenHeight - maxHeight;
    }

}
