/*
 * Gathers attribute identifiers as public static ints. Several of them reappear as entries of the
 * PopupStyleables arrays, so a value changed here no longer matches the array entry.
 */
package app.popuplist;

public final class PopupAttrs {
    public static int couiAutoCompleteWindowBackground = 2130968930;
    public static int couiClipType = 2130968995;
    public static int couiPopupListWindowTextColor = 2130969226;
    public static int couiPopupListWindowTextColorDisabled = 2130969227;
    public static int couiPopupListWindowTextColorNormal = 2130969228;
    public static int couiPopupWindowBackground = 2130969239;
    public static int couiRoundCornerRadius = 2130969259;
    public static int couirfRoundCornerWeight = 2130969440;
    public static int rfRadius = 2130970123;
    public static int supportPopupElevation = 2130970249;

}
