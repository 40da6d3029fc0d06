/*
 * Pairs attribute identifier arrays with index constants giving each attribute's position, so an
 * array and its indexes must change together.
 */
package app.popuplist;

public final class PopupStyleables {
    /**
     * The second entry equals PopupAttrs.supportPopupElevation, which sits at index 1 as
     * PopupWindowCompat_supportPopupElevation says.
     */
    public static int[] PopupWindowCompat = {16843465, 2130970249};
    public static int PopupWindowCompat_android_popupAnimationStyle = 0;
    public static int PopupWindowCompat_supportPopupElevation = 1;
    public static int RoundFrameLayout_couiClipType = 0;
    public static int RoundFrameLayout_couiRoundCornerRadius = 1;
    public static int RoundFrameLayout_couirfRoundCornerWeight = 2;
    public static int RoundFrameLayout_rfRadius = 3;
    /**
     * The entries equal PopupAttrs couiClipType, couiRoundCornerRadius, couirfRoundCornerWeight
     * and rfRadius, in that order. This matches indexes 0 to 3 above; for example,
     * RoundFrameLayout_rfRadius = 3 picks 2130970123.
     */
    public static int[] RoundFrameLayout = {2130968995, 2130969259, 2130969440, 2130970123};

}
