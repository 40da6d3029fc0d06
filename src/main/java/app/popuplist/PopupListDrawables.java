/*
 * Gathers drawable resource identifiers as public static, non-final ints that callers reference by
 * name.
 */
package app.popuplist;

public final class PopupListDrawables {
    public static int coui_auto_complete_popup_window_background = 2131231270;
    public static int coui_divider_popuplist = 2131231327;
    public static int coui_free_bottom_alert_poplist_background = 2131231342;
    public static int coui_menu_dropdown_panel = 2131231372;
    public static int coui_menu_ic_checkbox = 2131231373;
    public static int coui_menu_ic_checkbox_selected = 2131231374;
    public static int coui_popup_list_selector = 2131231390;
    public static int coui_popup_window_background = 2131231391;
    public static int coui_popup_window_bg = 2131231392;

}
