/*
 * Gathers colour resource identifiers as public static, non-final ints, referenced by field name.
 */
package app.popuplist;

public final class PopupListColors {
    public static int coui_popup_list_background_color = 2131100867;
    public static int coui_popup_list_group_divider_color = 2131100870;
    public static int coui_popup_list_selected_text_color = 2131100873;
    public static int coui_popup_list_selector_color_disable = 2131100874;
    public static int coui_popup_list_selector_color_normal = 2131100875;
    public static int coui_popup_list_selector_color_pressed = 2131100876;
    /**
     * The _dark and _light entries are separate identifiers from the base name, so any choice
     * between the variants happens at the point of use, not in this class.
     */
    public static int coui_popup_list_selector_color_pressed_dark = 2131100877;
    public static int coui_popup_list_selector_color_pressed_light = 2131100878;
    public static int coui_popup_list_window_item_status_icon_tint_selector = 2131100879;
    public static int coui_popup_list_window_item_tint_selector = 2131100880;
    public static int coui_popup_list_window_text_color_disabled = 2131100881;
    /**
     * Each disabled and normal text colour has its own base, dark and light identifiers, which
     * change independently.
     */
    public static int coui_popup_list_window_text_color_disabled_dark = 2131100882;
    public static int coui_popup_list_window_text_color_disabled_light = 2131100883;
    public static int coui_popup_list_window_text_color_light = 2131100884;
    public static int coui_popup_list_window_text_color_normal = 2131100885;
    public static int coui_popup_list_window_text_color_normal_dark = 2131100886;
    public static int coui_popup_list_window_text_color_normal_light = 2131100887;
    public static int coui_popup_list_window_text_color_selector = 2131100888;
    public static int coui_popup_list_window_text_pressed_color = 2131100889;
    public static int coui_popup_outline_spot_shadow_color = 2131100890;
    public static int coui_popup_outline_spot_shadow_color_touch_search = 2131100891;

}
