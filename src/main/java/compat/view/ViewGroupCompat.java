package compat.view;

import android.view.ViewGroup;

/**
 * Helper for accessing features in {@link ViewGroup}.
 */
public final class ViewGroupCompat {
    /**
     * <p>
     * a helper for accessing features in ViewGroup
     */
    public static class ViewGroupApi {
        /**
         * <p>
         * Return the current axes of nested scrolling for this ViewGroup
         * 返回此ViewGroup的当前嵌套滚动轴
         * @param group
         * @return 一种滚动轴
         */
        public static int getNestedScrollAxes(ViewGroup group) {
            // The result is a bitmask of View.SCROLL_AXIS_HORIZONTAL and
            // View.SCROLL_AXIS_VERTICAL, and 0 means no nested scroll is active.
            return group.getNestedScrollAxes();
        }

        /**
         * 判断 ViewGroup 是否是转化时应当作为单独部分对待的视图
         *
         * @param group
         * @return true 转换的过程中会被当作视图的一部分；否则为 false
         * @see #setTransitionGroup
         *
         */
        public static boolean isTransitionGroup(ViewGroup group) {
            return group.isTransitionGroup();
        }

        /**
         * 转化时，如果希望 ViewGroup 作为单独部分对待，设置成 true
         *
         * @param group
         * @param isTransitionGroup
         * @see #isTransitionGroup
         */
        public static void setTransitionGroup(ViewGroup group, boolean isTransitionGroup) {
            // An explicit value overrides the default the framework derives from the background
            // and transition name.
            group.setTransitionGroup(isTransitionGroup);
        }
    }

    /**
     * Check if the ViewGroup is considered a single entity during layout transitions.
     * 查看viewGroup是否可作为转型中一个单独的实体
     *
     * @return True if the ViewGroup should be considered a single entity during layout
     * transitions.
     */
    public static boolean isTransitionGroup(ViewGroup viewGroup) {
        // This only forwards, so it returns exactly what the framework returns for this group.
        return ViewGroupApi.isTransitionGroup(viewGroup);

    }
}
