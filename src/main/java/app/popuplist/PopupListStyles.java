/*
 * Gathers style resource identifiers as public static, non-final ints, referenced by field name.
 */
package app.popuplist;

public final class PopupListStyles {
    public static int Animation_COUI_DropDownDown = 2131820583;
    public static int Animation_COUI_DropDownUp = 2131820584;
    public static int Animation_COUI_PopupListWindow = 2131820585;
    public static int Animation_COUI_PopupWindow = 2131820586;
    public static int Widget_AppCompatSupport_ListPopupWindow = 2131821704;
    public static int Widget_COUI_ListPopupWindow = 2131821805;
    public static int Widget_COUI_PopupMenu = 2131821814;
    public static int Widget_COUI_PopupWindow = 2131821815;
}
