/*
 * Gathers layout resource identifiers as public static, non-final ints.
 */
package app.popuplist;

public final class PopupListLayouts {
    public static int coui_popup_list_window_header_item = 2131492962;
    public static int coui_popup_list_window_item = 2131492963;
    public static int coui_popup_list_window_layout = 2131492964;
    public static int coui_popup_list_window_layout_compat = 2131492965;
    public static int coui_popup_list_window_layout_with_divider = 2131492966;
}
