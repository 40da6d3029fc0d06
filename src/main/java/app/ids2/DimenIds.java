/*
 * Copies each dimension resource id from the generated R into a static int field, which the rest
 * of the app reads. Each field holds an id, not a size, so a caller still resolves it through
 * Resources, for example with getDimensionPixelSize. The fields are not final, so a Java switch
 * cannot use them as case labels.
 */
package app.ids2;

import com.oplus.zalviro.R;

/** Dimension ids the code reads, from the generated R. */
public final class DimenIds {
    /**
     * Each field is set once, when the class is first loaded; assigning a field at run time
     * changes what every later reader gets.
     */
    public static int add_service_width_height_s = R.dimen.add_service_width_height_s;
    public static int app_icon_width_height = R.dimen.app_icon_width_height;
    public static int app_icon_width_height_s = R.dimen.app_icon_width_height_s;
    /**
     * Each name copies its resource name exactly, odd spellings included, so renaming a resource
     * in the res files means renaming the R reference here too, or this line stops compiling.
     */
    public static int color_margin_ = R.dimen.color_margin_;
    public static int color_margin_M4 = R.dimen.color_margin_M4;
    public static int dp_5 = R.dimen.dp_5;
    public static int dp_50 = R.dimen.dp_50;
    public static int dp_6 = R.dimen.dp_6;
    /**
     * The small variant is a separate resource, so changing one of these two sizes leaves the
     * other as it was.
     */
    public static int drag_event_response_height = R.dimen.drag_event_response_height;
    public static int drag_event_response_height_small = R.dimen.drag_event_response_height_small;
    public static int drag_icon_radius = R.dimen.drag_icon_radius;
    public static int drag_view_width_height = R.dimen.drag_view_width_height;
    public static int dragview_text_size = R.dimen.dragview_text_size;
    public static int edge_panel_toast_padding_left = R.dimen.edge_panel_toast_padding_left;
    public static int edge_panel_toast_padding_right = R.dimen.edge_panel_toast_padding_right;
    public static int edge_panel_toast_padding_vertical = R.dimen.edge_panel_toast_padding_vertical;
    public static int main_app_icon_size = R.dimen.main_app_icon_size;
    public static int main_app_layout_height = R.dimen.main_app_layout_height;
    public static int main_app_layout_magin = R.dimen.main_app_layout_magin;
    public static int main_app_name_margin_bottpm = R.dimen.main_app_name_margin_bottpm;
    public static int main_app_name_size = R.dimen.main_app_name_size;
    public static int main_app_panel_max_height = R.dimen.main_app_panel_max_height;
    public static int setting_custom_top_margin = R.dimen.setting_custom_top_margin;
    public static int setting_custom_vertical_spacing = R.dimen.setting_custom_vertical_spacing;
    public static int text_ripple_bg_padding_horizontal = R.dimen.text_ripple_bg_padding_horizontal;
    public static int toast_icon_padding = R.dimen.toast_icon_padding;
    public static int toast_icon_side = R.dimen.toast_icon_side;
    public static int toast_margin_bottom = R.dimen.toast_margin_bottom;
    public static int toast_max_width = R.dimen.toast_max_width;
    public static int toast_text_size = R.dimen.toast_text_size;
    public static int user_panel_scroll_quick_margin = R.dimen.user_panel_scroll_quick_margin;
    public static int user_panel_scroll_zoom_margin = R.dimen.user_panel_scroll_zoom_margin;
}
