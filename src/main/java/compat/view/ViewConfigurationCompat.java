/*
 * Forwards scroll factor, hover slop and menu shortcut queries straight to a ViewConfiguration.
 * The raw calls are grouped in two nested classes, and three outer static methods take an extra
 * Context that they never read.
 */
package compat.view;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * <p>
 * 用于从ViewConfiguration访问新API。
 */
public final class ViewConfigurationCompat {
    /**
     *  ViewConfiguration中滚动因子相关的API。
     */
    public static class ScrollFactorApi {

        /**
         * <p>
         * 用于垂直滚动的滚动因子，即在响应滚轮事件时需要按经验确定的每单位距离滚动多少像素。
         */
        public static float getScaledVerticalScrollFactor(ViewConfiguration viewConfiguration) {
            // There is no null check, so a null configuration throws NullPointerException.
            return viewConfiguration.getScaledVerticalScrollFactor();
        }


         /**
          * 用于水平滚动的滚动因子，即在响应滚轮事件时需要按经验确定的每单位距离滚动多少像素。
          */
        public static float getScaledHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
            // Mirrors the vertical getter but reads the horizontal factor.
            return viewConfiguration.getScaledHorizontalScrollFactor();
        }

    }

    /**
     * ViewConfiguration中悬停和菜单快捷键相关的API。
     */
    public static class HoverAndMenuApi {
        /**
         * <p>
         * 返回ViewConfiguration的hover slop。
         */
        public static int getScaledHoverSlop(ViewConfiguration viewConfiguration) {
            return viewConfiguration.getScaledHoverSlop();
        }

        /**
         * 当前配置是否应在菜单中显示快捷键提示。
         */
        public static boolean shouldShowMenuShortcutsWhenKeyboardPresent(ViewConfiguration viewConfiguration) {
            return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
        }
    }

    /**
     * 返回水平滚动因子，context未被使用。
     */
    public static float getHorizontalScrollFactor(ViewConfiguration vc, Context context) {

            // The context argument is ignored, so callers may pass null for it.
            return ScrollFactorApi.getScaledHorizontalScrollFactor(vc);
    }

    public static float getVerticalScrollFactor(ViewConfiguration vc, Context context) {

            // Same delegation for the vertical factor, with the context likewise unused.
            return ScrollFactorApi.getScaledVerticalScrollFactor(vc);
    }

    public static boolean shouldShowMenuShortcutsWhenKeyboardPresent(ViewConfiguration vc, Context context) {

            // Returns the configuration's own answer; no keyboard detection happens here.
            return HoverAndMenuApi.shouldShowMenuShortcutsWhenKeyboardPresent(vc);
    }
}
