/*
 * Gathers dimension resource identifiers as public static ints that need no instance. Because they
 * are not final, assigning one changes the identifier every later reader passes on.
 */
package app.popuplist;

public final class PopupListDimens {
    public static int coui_list_popupwindow_horizontal_off = 2131166035;
    public static int coui_list_popupwindow_vertical_off = 2131166036;
    /**
     * From here through coui_poup_list_margin_type_toolbar, the values run consecutively in the
     * same order as the field names.
     */
    public static int coui_popup_list_default_divider_margin_horizontal = 2131166128;
    public static int coui_popup_list_default_divider_margin_start_with_icon = 2131166129;
    public static int coui_popup_list_divider_height = 2131166130;
    public static int coui_popup_list_fading_edge_length = 2131166131;
    public static int coui_popup_list_group_divider_height = 2131166132;
    public static int coui_popup_list_operateicon_margin_start = 2131166133;
    public static int coui_popup_list_padding_vertical = 2131166134;
    public static int coui_popup_list_reddot_margin_start = 2131166135;
    /**
     * The arrow height and width are two separate identifiers, so both must be kept when one is
     * changed.
     */
    public static int coui_popup_list_window_arrow_height = 2131166136;
    public static int coui_popup_list_window_arrow_width = 2131166137;
    public static int coui_popup_list_window_bottom_navigation_bar_margin = 2131166138;
    /**
     * The checkbox height and width are likewise a pair of independent identifiers.
     */
    public static int coui_popup_list_window_checkbox_height = 2131166139;
    public static int coui_popup_list_window_checkbox_width = 2131166140;
    public static int coui_popup_list_window_content_min_width_with_checkbox = 2131166141;
    public static int coui_popup_list_window_content_radius = 2131166142;
    public static int coui_popup_list_window_default_vertical_gap_to_anchor = 2131166143;
    public static int coui_popup_list_window_fade_edge_length = 2131166144;
    public static int coui_popup_list_window_header_item_min_height = 2131166145;
    public static int coui_popup_list_window_horizontal_overlap_between_main_and_sub_menu = 2131166146;
    public static int coui_popup_list_window_item_checkbox_margin_end = 2131166147;
    public static int coui_popup_list_window_item_icon_extra_width = 2131166148;
    public static int coui_popup_list_window_item_icon_margin_left = 2131166149;
    public static int coui_popup_list_window_item_icon_margin_right = 2131166150;
    public static int coui_popup_list_window_item_max_width = 2131166151;
    public static int coui_popup_list_window_item_min_height = 2131166152;
    public static int coui_popup_list_window_item_padding_top_and_bottom = 2131166153;
    public static int coui_popup_list_window_item_title_margin_left = 2131166154;
    public static int coui_popup_list_window_item_title_margin_right = 2131166155;
    public static int coui_popup_list_window_item_title_margin_with_no_icon = 2131166156;
    public static int coui_popup_list_window_item_title_text_size = 2131166157;
    public static int coui_popup_list_window_main_menu_shrink_width = 2131166158;
    /**
     * The plain and _new bottom margins are distinct identifiers, and reading one never yields the
     * other.
     */
    public static int coui_popup_list_window_margin_bottom = 2131166159;
    public static int coui_popup_list_window_margin_bottom_new = 2131166160;
    public static int coui_popup_list_window_margin_horizontal = 2131166161;
    public static int coui_popup_list_window_margin_top = 2131166162;
    public static int coui_popup_list_window_max_width = 2131166163;
    public static int coui_popup_list_window_min_gap_to_top = 2131166164;
    public static int coui_popup_list_window_min_width = 2131166165;
    public static int coui_popup_list_window_min_window_height_to_apply_vertical_barrier = 2131166166;
    public static int coui_popup_list_window_red_dot_margin_end = 2131166167;
    public static int coui_popup_list_window_red_dot_margin_start = 2131166168;
    public static int coui_popup_list_window_scrollbar_vertical_padding = 2131166169;
    public static int coui_popup_list_window_top_status_bar_margin = 2131166170;
    public static int coui_popup_list_window_vertical_overlap_between_main_and_sub_menu = 2131166171;
    public static int coui_popup_list_window_width_with_icon = 2131166172;
    /**
     * These two margin-type identifiers keep their names exactly as written, and code refers to
     * them by those names.
     */
    public static int coui_poup_list_margin_type_navigation = 2131166173;
    public static int coui_poup_list_margin_type_toolbar = 2131166174;
    /**
     * The sub_action_menu offsets form their own consecutive block, apart from the popup_list
     * values.
     */
    public static int coui_sub_action_menu_offset_top = 2131166387;
    public static int coui_sub_action_menu_overlay_offset_x = 2131166388;
    public static int coui_sub_action_menu_overlay_offset_y = 2131166389;
    public static int coui_sub_action_menu_rtl_offset = 2131166390;

}
