/*
 * Gathers integer resource identifiers in public static fields, so code can pass one by name
 * without an instance. IconConfigParser reads icon_sample_size from here and passes it to
 * Resources.getDimensionPixelSize to fill icon sizes that are zero. The fields are not final, so
 * an assignment to one changes the identifier that every later reader passes on.
 */
package app.iconconfig;

public final class IconResourceIds {

    public static int compat_button_inset_horizontal_material = 2131165474;
    public static int compat_button_inset_vertical_material = 2131165475;
    public static int compat_button_padding_horizontal_material = 2131165476;
    public static int compat_button_padding_vertical_material = 2131165477;
    public static int compat_control_corner_material = 2131165478;
    public static int compat_notification_large_icon_max_height = 2131165479;
    public static int compat_notification_large_icon_max_width = 2131165480;
    public static int icon_radius_default = 2131166877;
    /**
     * Used for both size fallbacks in the parser. Changing it changes the default for iconSize and
     * foregroundSize together.
     */
    public static int icon_sample_size = 2131166879;
    public static int material_icon_size = 2131167094;
    public static int notification_action_icon_size = 2131167306;
    public static int notification_action_text_size = 2131167307;
    public static int notification_big_circle_margin = 2131167308;
    public static int notification_content_margin_start = 2131167309;
    public static int notification_large_icon_height = 2131167310;
    public static int notification_large_icon_width = 2131167311;
    public static int notification_main_column_padding_top = 2131167312;
    public static int notification_media_narrow_margin = 2131167313;
    public static int notification_right_icon_size = 2131167314;
    public static int notification_right_side_padding_top = 2131167315;
    public static int notification_small_icon_background_padding = 2131167316;
    public static int notification_small_icon_size_as_large = 2131167317;
    public static int notification_subtext_size = 2131167318;
    public static int notification_top_pad = 2131167319;
    public static int notification_top_pad_large_text = 2131167320;

}
