/*
 * Holds the attribute id arrays for two scroll views, with the index of each attribute inside its
 * array.
 */
package coui.attrs;

/**
 * <p>
 * COUIMaxHeightScrollView和COUIScrollView的属性
 */
public final class CouiStyleables {

    /**
     * Order matters: index 0 is the max height attribute and index 1 the min height, matching the
     * constants below.
     */
    public static int[] COUIMaxHeightScrollView = {R.attr.scrollViewMaxHeight, R.attr.scrollViewMinHeight};

    /**
     * @attr name scrollViewMaxHeight
     */
    public static int COUIMaxHeightScrollView_scrollViewMaxHeight = 0;
    /**
     * @attr name scrollViewMinHeight
     */
    public static int COUIMaxHeightScrollView_scrollViewMinHeight = 1;

    /*
    定义couiScrollView的属性
     */
    public static int[] COUIScrollView = {R.attr.couiScrollViewEnableVibrator};
    /**
     * <p>
     * 标识符：couiScrollViewEnableVibrator
     */
    public static int COUIScrollView_couiScrollViewEnableVibrator = 0;
}
