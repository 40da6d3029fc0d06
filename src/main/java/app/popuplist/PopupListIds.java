/*
 * Gathers view identifiers as public static ints. They are not final, so a reassignment changes
 * the identifier every later reader uses. The popup_list_window_item_* entries run consecutively.
 */
package app.popuplist;

public final class PopupListIds {
    public static int canvasClip = 2131296390;
    public static int coui_popup_list_view = 2131296456;
    public static int coui_popup_wrapper = 2131296457;
    public static int outlineClip = 2131296734;
    public static int popup_list_window_header_item_title = 2131296766;
    public static int popup_list_window_item_description = 2131296767;
    public static int popup_list_window_item_hint_end_gap = 2131296768;
    public static int popup_list_window_item_hint_layout = 2131296769;
    public static int popup_list_window_item_icon = 2131296770;
    public static int popup_list_window_item_state_icon = 2131296771;
    public static int popup_list_window_item_title = 2131296772;
    public static int popup_list_window_item_title_end_gap = 2131296773;
    public static int selected = 2131296852;
}
