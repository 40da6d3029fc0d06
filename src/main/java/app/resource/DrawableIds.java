/*
 * Holds a flat table of 421 int identifiers, one public static field per name, with no methods or
 * behaviour beyond the values themselves. The values run without gaps from 0x7f0801b4 to
 * 0x7f080358, each field exactly one above the field before it. The names are in ASCII order, so
 * listing order, name order and numeric order all agree. Because the fields are static but not
 * final, they are plain class variables rather than compile-time constants, and every read goes to
 * the single copy held by the loaded class.
 */
package app.resource;

/**
 * 说明:资源 Id （Lib+App）模块 资源类
 *
 * */
public final class DrawableIds {

    /**
     * First and lowest value. 0x7f0801b4 is 2131231156 in decimal. Its leading byte 0x7f is below
     * 0x80, so the int is positive, and with each later field one higher, all 421 values stay
     * positive up to 2131231576. The field at zero-based position k holds 0x7f0801b4 + k, so a
     * value seen in a log can be matched to its field by subtracting 0x7f0801b4 and counting down
     * the list.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f0801b4;
    /**
     * Without final, this field is not a constant expression under the Java language rules. It
     * cannot be a case label in a switch, and it is not copied into other classes when they
     * compile. Code that branches on these ids has to use if chains with == on the int values, and
     * it always sees the field's current value.
     */
    public static int abc_action_bar_item_background_material = 0x7f0801b5;
    /**
     * Each field has one copy per loaded class and can be assigned by any class, since it is
     * public and not final. A write is seen by every later reader, so the one-step sequence
     * described in these comments describes the values as initialised here.
     */
    public static int abc_btn_borderless_material = 0x7f0801b6;
    public static int abc_btn_check_material = 0x7f0801b7;
    /**
     * A name that is a prefix of another sorts first, so abc_btn_check_material (0x7f0801b7) sits
     * directly before its _anim variant (0x7f0801b8). The same rule places coui_btn_eye_off at
     * 0x7f080230 just before coui_btn_eye_off_anim at 0x7f080231.
     */
    public static int abc_btn_check_material_anim = 0x7f0801b8;
    public static int abc_btn_check_to_on_mtrl_000 = 0x7f0801b9;
    /**
     * Digits compare by character code, so _000 (0x7f0801b9) comes before _015 (0x7f0801ba).
     * Character order matches numeric order here only because both suffixes have three digits.
     */
    public static int abc_btn_check_to_on_mtrl_015 = 0x7f0801ba;
    public static int abc_btn_colored_material = 0x7f0801bb;
    public static int abc_btn_default_mtrl_shape = 0x7f0801bc;
    public static int abc_btn_radio_material = 0x7f0801bd;
    public static int abc_btn_radio_material_anim = 0x7f0801be;
    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f0801bf;
    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f0801c0;
    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f0801c1;
    /**
     * The five-digit suffixes _00001 and _00012 likewise take 0x7f0801c1 and 0x7f0801c2. The
     * padding keeps character order and numeric order the same.
     */
    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f0801c2;
    public static int abc_cab_background_internal_bg = 0x7f0801c3;
    public static int abc_cab_background_top_material = 0x7f0801c4;
    public static int abc_cab_background_top_mtrl_alpha = 0x7f0801c5;
    public static int abc_control_background_material = 0x7f0801c6;
    public static int abc_dialog_material_background = 0x7f0801c7;
    public static int abc_edit_text_material = 0x7f0801c8;
    public static int abc_ic_ab_back_material = 0x7f0801c9;
    public static int abc_ic_arrow_drop_right_black_24dp = 0x7f0801ca;
    public static int abc_ic_clear_material = 0x7f0801cb;
    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f0801cc;
    public static int abc_ic_go_search_api_material = 0x7f0801cd;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0801ce;
    public static int abc_ic_menu_cut_mtrl_alpha = 0x7f0801cf;
    public static int abc_ic_menu_overflow_material = 0x7f0801d0;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0801d1;
    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f0801d2;
    public static int abc_ic_menu_share_mtrl_alpha = 0x7f0801d3;
    public static int abc_ic_search_api_material = 0x7f0801d4;
    public static int abc_ic_voice_search_api_material = 0x7f0801d5;
    /**
     * In the holo run that follows, the name ending _dark sorts before the one ending _light
     * because d precedes l. Each dark name therefore holds the even value of its pair, for example
     * 0x7f0801d6 here and 0x7f0801d7 for the light one.
     */
    public static int abc_item_background_holo_dark = 0x7f0801d6;
    public static int abc_item_background_holo_light = 0x7f0801d7;
    public static int abc_list_divider_material = 0x7f0801d8;
    public static int abc_list_divider_mtrl_alpha = 0x7f0801d9;
    public static int abc_list_focused_holo = 0x7f0801da;
    public static int abc_list_longpressed_holo = 0x7f0801db;
    public static int abc_list_pressed_holo_dark = 0x7f0801dc;
    public static int abc_list_pressed_holo_light = 0x7f0801dd;
    public static int abc_list_selector_background_transition_holo_dark = 0x7f0801de;
    public static int abc_list_selector_background_transition_holo_light = 0x7f0801df;
    public static int abc_list_selector_disabled_holo_dark = 0x7f0801e0;
    public static int abc_list_selector_disabled_holo_light = 0x7f0801e1;
    public static int abc_list_selector_holo_dark = 0x7f0801e2;
    public static int abc_list_selector_holo_light = 0x7f0801e3;
    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f0801e4;
    public static int abc_popup_background_mtrl_mult = 0x7f0801e5;
    public static int abc_ratingbar_indicator_material = 0x7f0801e6;
    public static int abc_ratingbar_material = 0x7f0801e7;
    public static int abc_ratingbar_small_material = 0x7f0801e8;
    public static int abc_scrubber_control_off_mtrl_alpha = 0x7f0801e9;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0801ea;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0801eb;
    public static int abc_scrubber_primary_mtrl_alpha = 0x7f0801ec;
    public static int abc_scrubber_track_mtrl_alpha = 0x7f0801ed;
    public static int abc_seekbar_thumb_material = 0x7f0801ee;
    public static int abc_seekbar_tick_mark_material = 0x7f0801ef;
    public static int abc_seekbar_track_material = 0x7f0801f0;
    public static int abc_spinner_mtrl_am_alpha = 0x7f0801f1;
    public static int abc_spinner_textfield_background_material = 0x7f0801f2;
    public static int abc_star_black_48dp = 0x7f0801f3;
    public static int abc_star_half_black_48dp = 0x7f0801f4;
    public static int abc_switch_thumb_material = 0x7f0801f5;
    public static int abc_switch_track_mtrl_alpha = 0x7f0801f6;
    public static int abc_tab_indicator_material = 0x7f0801f7;
    public static int abc_tab_indicator_mtrl_alpha = 0x7f0801f8;
    public static int abc_text_cursor_material = 0x7f0801f9;
    public static int abc_text_select_handle_left_mtrl = 0x7f0801fa;
    public static int abc_text_select_handle_middle_mtrl = 0x7f0801fb;
    public static int abc_text_select_handle_right_mtrl = 0x7f0801fc;
    public static int abc_textfield_activated_mtrl_alpha = 0x7f0801fd;
    public static int abc_textfield_default_mtrl_alpha = 0x7f0801fe;
    public static int abc_textfield_search_activated_mtrl_alpha = 0x7f0801ff;
    /**
     * The low 16 bits cross from 0x01ff to 0x0200 at this field. The upper 16 bits, 0x7f08, are
     * the same in all 421 fields, so only the low half varies across the table.
     */
    public static int abc_textfield_search_default_mtrl_alpha = 0x7f080200;
    public static int abc_textfield_search_material = 0x7f080201;
    /**
     * Last of the 79 abc_ fields, which fill 0x7f0801b4 through 0x7f080202. The count follows from
     * 0x202 - 0x1b4 = 0x4e = 78, plus one for the first entry.
     */
    public static int abc_vector_test = 0x7f080202;
    /**
     * app_ sorts after abc_ because p follows b. app_icon_share precedes appstore because the
     * underscore (0x5F) is lower than the letter s (0x73).
     */
    public static int app_icon_share = 0x7f080203;
    public static int appstore = 0x7f080204;
    /**
     * positive sorts before reverse, so this pair takes 0x7f080205 and 0x7f080206. The same holds
     * for checkbox_myself_ at 0x7f080212/0x7f080213 and for icon_sort_ at 0x7f080315/0x7f080316.
     */
    public static int arrow_back_positive = 0x7f080205;
    public static int arrow_back_reverse = 0x7f080206;
    public static int avd_hide_password = 0x7f080207;
    public static int avd_show_password = 0x7f080208;
    public static int bilibili = 0x7f080209;
    /**
     * The eight btn_ fields occupy 0x7f08020a through 0x7f080211. Adding a name in sorted position
     * inside this table leaves no free value, so every later field, including all coui_ ones,
     * would move up by one to keep the sequence gap-free.
     */
    public static int btn_checkbox_checked_mtrl = 0x7f08020a;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08020b;
    public static int btn_checkbox_unchecked_mtrl = 0x7f08020c;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08020d;
    public static int btn_radio_off_mtrl = 0x7f08020e;
    public static int btn_radio_off_to_on_mtrl_animation = 0x7f08020f;
    public static int btn_radio_on_mtrl = 0x7f080210;
    public static int btn_radio_on_to_off_mtrl_animation = 0x7f080211;
    /**
     * checkbox_ sorts after btn_ and before coui_ because h is lower than o at the second letter.
     */
    public static int checkbox_myself_positive = 0x7f080212;
    public static int checkbox_myself_reverse = 0x7f080213;
    /**
     * Opens the largest block: 212 coui_ fields from 0x7f080214 to 0x7f0802e7, since 0x2e7 - 0x214
     * = 0xd3 = 211, plus one. These are just over half of the 421 entries, so a change of order
     * inside this block shifts a large share of the table.
     */
    public static int coui_activity_title_bar = 0x7f080214;
    public static int coui_alert = 0x7f080215;
    public static int coui_alert_bottom_dialog_corner_button_background = 0x7f080216;
    public static int coui_alert_dialog_background = 0x7f080217;
    public static int coui_alert_dialog_background_rotate = 0x7f080218;
    public static int coui_alert_dialog_builder_background = 0x7f080219;
    public static int coui_alert_dialog_builder_bottom_background = 0x7f08021a;
    public static int coui_alert_dialog_builder_rotate_background = 0x7f08021b;
    public static int coui_alert_dialog_item_background = 0x7f08021c;
    public static int coui_alert_dialog_tiny_background = 0x7f08021d;
    public static int coui_alert_dialog_tiny_builder_background = 0x7f08021e;
    /**
     * This field follows every coui_alert_dialog_ name because, at the first difference, the
     * underscore sorts below the letter d. The two spellings therefore form separate runs instead
     * of interleaving.
     */
    public static int coui_alertdialog_button_background = 0x7f08021f;
    public static int coui_alertdialog_content_background = 0x7f080220;
    public static int coui_alertdialog_content_full_background = 0x7f080221;
    public static int coui_alertdialog_list_area = 0x7f080222;
    public static int coui_alertdialog_title_bar = 0x7f080223;
    public static int coui_auto_complete_popup_window_background = 0x7f080224;
    public static int coui_back_arrow = 0x7f080225;
    public static int coui_back_arrow_disabled = 0x7f080226;
    public static int coui_back_arrow_normal = 0x7f080227;
    public static int coui_back_arrow_pressed = 0x7f080228;
    public static int coui_bottom_alert_dialog_bg = 0x7f080229;
    /**
     * The coui_btn_ run holds 33 fields, 0x7f08022a through 0x7f08024a, since 0x24a - 0x22a = 0x20
     * = 32, plus one.
     */
    public static int coui_btn_check = 0x7f08022a;
    public static int coui_btn_check_mark = 0x7f08022b;
    public static int coui_btn_check_off_disabled = 0x7f08022c;
    public static int coui_btn_check_off_normal = 0x7f08022d;
    public static int coui_btn_check_on_disabled = 0x7f08022e;
    public static int coui_btn_check_on_normal = 0x7f08022f;
    public static int coui_btn_eye_off = 0x7f080230;
    public static int coui_btn_eye_off_anim = 0x7f080231;
    /**
     * After the shared coui_btn_eye_off_ prefix the comparison reaches a against d. This
     * _anim_desktop name (0x7f080232) therefore comes before coui_btn_eye_off_desktop
     * (0x7f080233).
     */
    public static int coui_btn_eye_off_anim_desktop = 0x7f080232;
    public static int coui_btn_eye_off_desktop = 0x7f080233;
    public static int coui_btn_eye_off_disabled = 0x7f080234;
    public static int coui_btn_eye_on = 0x7f080235;
    public static int coui_btn_eye_on_anim = 0x7f080236;
    public static int coui_btn_eye_on_anim_desktop = 0x7f080237;
    public static int coui_btn_eye_on_desktop = 0x7f080238;
    public static int coui_btn_eye_on_disabled = 0x7f080239;
    public static int coui_btn_next = 0x7f08023a;
    public static int coui_btn_next_disabled = 0x7f08023b;
    public static int coui_btn_next_normal = 0x7f08023c;
    public static int coui_btn_next_pressed = 0x7f08023d;
    /**
     * coui_btn_part_ follows coui_btn_next_ because p is higher than n, so these two take
     * 0x7f08023e and 0x7f08023f, right after coui_btn_next_pressed.
     */
    public static int coui_btn_part_check_on_disabled = 0x7f08023e;
    public static int coui_btn_part_check_on_normal = 0x7f08023f;
    public static int coui_btn_radio = 0x7f080240;
    public static int coui_btn_radio_off = 0x7f080241;
    public static int coui_btn_radio_off_disabled = 0x7f080242;
    public static int coui_btn_radio_off_to_on_animation = 0x7f080243;
    public static int coui_btn_radio_on = 0x7f080244;
    public static int coui_btn_radio_on_disabled = 0x7f080245;
    public static int coui_btn_radio_on_to_off_animation = 0x7f080246;
    public static int coui_btn_select = 0x7f080247;
    public static int coui_btn_select_disable = 0x7f080248;
    public static int coui_btn_select_normal = 0x7f080249;
    public static int coui_btn_select_pressed = 0x7f08024a;
    public static int coui_center_alert_dialog_bg = 0x7f08024b;
    /**
     * The nine coui_checkbox_ fields span 0x7f08024c through 0x7f080254.
     */
    public static int coui_checkbox_part_to_selected = 0x7f08024c;
    public static int coui_checkbox_part_to_selected_for_disabled = 0x7f08024d;
    public static int coui_checkbox_part_to_unselected = 0x7f08024e;
    public static int coui_checkbox_selected_to_part = 0x7f08024f;
    public static int coui_checkbox_selected_to_part_for_disabled = 0x7f080250;
    public static int coui_checkbox_selected_to_unselected = 0x7f080251;
    /**
     * coui_checkbox_state (0x7f080252) falls between the selected_ and unselected_ names because
     * se sorts below st, and st sorts below un.
     */
    public static int coui_checkbox_state = 0x7f080252;
    public static int coui_checkbox_unselected_to_part = 0x7f080253;
    public static int coui_checkbox_unselected_to_selected = 0x7f080254;
    public static int coui_component_card_button_bg = 0x7f080255;
    public static int coui_component_card_entrance_large_bg = 0x7f080256;
    public static int coui_component_card_entrance_small_bg = 0x7f080257;
    public static int coui_component_card_instruction_bg = 0x7f080258;
    public static int coui_component_card_instruction_divider = 0x7f080259;
    public static int coui_dialog_arrow = 0x7f08025a;
    public static int coui_divider_horizontal_default = 0x7f08025b;
    public static int coui_divider_horizontal_without_padding = 0x7f08025c;
    public static int coui_divider_popuplist = 0x7f08025d;
    public static int coui_divider_preference_default = 0x7f08025e;
    public static int coui_done = 0x7f08025f;
    public static int coui_edittext_default_background = 0x7f080260;
    public static int coui_edittext_default_background_focus = 0x7f080261;
    public static int coui_edittext_default_background_focus_tint = 0x7f080262;
    public static int coui_edittext_default_background_normal = 0x7f080263;
    public static int coui_edittext_password_icon = 0x7f080264;
    public static int coui_edittext_password_icon_desktop = 0x7f080265;
    public static int coui_edittext_warning_background = 0x7f080266;
    public static int coui_edittext_warning_background_normal = 0x7f080267;
    public static int coui_fast_scroller_message_background = 0x7f080268;
    public static int coui_fast_scroller_slide_bar_background = 0x7f080269;
    public static int coui_fast_scroller_union = 0x7f08026a;
    public static int coui_free_bottom_alert_dialog_background = 0x7f08026b;
    public static int coui_free_bottom_alert_poplist_background = 0x7f08026c;
    public static int coui_grid_selector_background = 0x7f08026d;
    public static int coui_grid_selector_background_focus = 0x7f08026e;
    public static int coui_grid_selector_background_pressed = 0x7f08026f;
    public static int coui_icon_btn_check = 0x7f080270;
    public static int coui_icon_btn_check_off_disablel = 0x7f080271;
    public static int coui_icon_btn_check_off_normal = 0x7f080272;
    public static int coui_icon_btn_check_on_disablel = 0x7f080273;
    public static int coui_icon_btn_check_on_normal = 0x7f080274;
    public static int coui_icon_btn_selected_to_unselected = 0x7f080275;
    public static int coui_icon_btn_unselected_to_selected = 0x7f080276;
    public static int coui_icon_loading = 0x7f080277;
    /**
     * coui_input_ sorts after coui_icon_ (c below n) and before coui_install_ (p below s). Its
     * seven fields take 0x7f080278 through 0x7f08027e.
     */
    public static int coui_input_lock_screen_pwd_next_bg = 0x7f080278;
    public static int coui_input_lock_screen_pwd_next_desktop_bg = 0x7f080279;
    public static int coui_input_lock_screen_pwd_next_desktop_bg_allow = 0x7f08027a;
    public static int coui_input_lock_screen_pwd_next_desktop_src = 0x7f08027b;
    public static int coui_input_lock_screen_pwd_next_desktop_src_allow = 0x7f08027c;
    public static int coui_input_lock_screen_pwd_next_src = 0x7f08027d;
    public static int coui_input_lock_screen_pwd_next_src_allow = 0x7f08027e;
    public static int coui_install_load_progress_circle_load = 0x7f08027f;
    public static int coui_install_load_progress_circle_pause = 0x7f080280;
    public static int coui_install_load_progress_circle_reload = 0x7f080281;
    public static int coui_list_expandable_indicator = 0x7f080282;
    public static int coui_list_preference_bg = 0x7f080283;
    public static int coui_list_selector_background = 0x7f080284;
    public static int coui_list_selector_background_disabled = 0x7f080285;
    public static int coui_list_selector_background_transition = 0x7f080286;
    public static int coui_list_statusbar_bg = 0x7f080287;
    public static int coui_list_toolbar_bg = 0x7f080288;
    public static int coui_menu_background = 0x7f080289;
    public static int coui_menu_dropdown_panel = 0x7f08028a;
    public static int coui_menu_ic_checkbox = 0x7f08028b;
    public static int coui_menu_ic_checkbox_selected = 0x7f08028c;
    public static int coui_number_text_cursor_default = 0x7f08028d;
    public static int coui_number_text_select_middle_tint = 0x7f08028e;
    public static int coui_page_indicator_dot = 0x7f08028f;
    public static int coui_page_indicator_dot_stroke = 0x7f080290;
    public static int coui_panel_bg_with_shadow = 0x7f080291;
    public static int coui_panel_bg_without_shadow = 0x7f080292;
    public static int coui_panel_drag_view = 0x7f080293;
    public static int coui_panel_land_scroll_bar_shape = 0x7f080294;
    public static int coui_panel_land_scroll_bar_thumb = 0x7f080295;
    public static int coui_panel_nine_patch_bg_with_shadow = 0x7f080296;
    /**
     * This name follows coui_panel_nine_patch_bg_with_shadow because, after the shared pan, the
     * fourth letter n sorts above e.
     */
    public static int coui_pannel_press_shadow_bg = 0x7f080297;
    public static int coui_pop_up_next = 0x7f080298;
    public static int coui_pop_up_next_disabled = 0x7f080299;
    public static int coui_pop_up_next_normal = 0x7f08029a;
    public static int coui_pop_up_next_pressed = 0x7f08029b;
    /**
     * coui_pop_up_ names (0x7f080298 through 0x7f08029b) precede coui_popup_ ones because the
     * underscore is lower than u.
     */
    public static int coui_popup_list_selector = 0x7f08029c;
    public static int coui_popup_window_background = 0x7f08029d;
    public static int coui_popup_window_bg = 0x7f08029e;
    public static int coui_preference_bg_selector = 0x7f08029f;
    public static int coui_preference_category_fold = 0x7f0802a0;
    public static int coui_progress_indeterminate_horizontal = 0x7f0802a1;
    /**
     * Single-digit suffixes 1, 2 and 3 map to 0x7f0802a2, 0x7f0802a3 and 0x7f0802a4 in that order.
     * A tenth entry ending 10 would sort between 1 and 2.
     */
    public static int coui_progressbar_indeterminate1 = 0x7f0802a2;
    public static int coui_progressbar_indeterminate2 = 0x7f0802a3;
    public static int coui_progressbar_indeterminate3 = 0x7f0802a4;
    public static int coui_rate_star_big_half = 0x7f0802a5;
    public static int coui_rate_star_big_off = 0x7f0802a6;
    public static int coui_rate_star_big_on = 0x7f0802a7;
    public static int coui_rate_star_small_half = 0x7f0802a8;
    public static int coui_rate_star_small_off = 0x7f0802a9;
    public static int coui_rate_star_small_on = 0x7f0802aa;
    /**
     * coui_ratingbar_ follows all coui_rate_star_ names because e sorts below i at the fifth
     * letter of rate against rati.
     */
    public static int coui_ratingbar_drawable_big = 0x7f0802ab;
    public static int coui_ratingbar_drawable_small = 0x7f0802ac;
    public static int coui_recommended_last_bg = 0x7f0802ad;
    public static int coui_round_image_view_shadow = 0x7f0802ae;
    public static int coui_scrollbar_handle_vertical = 0x7f0802af;
    public static int coui_scrollbar_handle_vertical_dark = 0x7f0802b0;
    public static int coui_scrollbar_thumb = 0x7f0802b1;
    public static int coui_search_clear_selector = 0x7f0802b2;
    public static int coui_search_view_close_button_selector = 0x7f0802b3;
    public static int coui_search_view_cursor = 0x7f0802b4;
    public static int coui_search_view_icon = 0x7f0802b5;
    public static int coui_search_view_voice_icon = 0x7f0802b6;
    /**
     * coui_searchview_ names follow every coui_search_ name because the underscore sorts below v.
     */
    public static int coui_searchview_cancel_button_bg = 0x7f0802b7;
    public static int coui_searchview_corner_rect_bg = 0x7f0802b8;
    public static int coui_searchview_edit_background = 0x7f0802b9;
    public static int coui_searchview_textfield_default = 0x7f0802ba;
    public static int coui_searchview_textfield_disable = 0x7f0802bb;
    public static int coui_searchview_voice = 0x7f0802bc;
    public static int coui_searchview_voice_normal = 0x7f0802bd;
    public static int coui_searchview_voice_pressed = 0x7f0802be;
    /**
     * The ten coui_shape_ fields span 0x7f0802bf through 0x7f0802c8, since 0x2c8 - 0x2bf = 9, plus
     * one.
     */
    public static int coui_shape_btn_check = 0x7f0802bf;
    public static int coui_shape_btn_check_off_disabled = 0x7f0802c0;
    public static int coui_shape_btn_check_off_normal = 0x7f0802c1;
    public static int coui_shape_btn_check_on_disabled = 0x7f0802c2;
    public static int coui_shape_btn_check_on_normal = 0x7f0802c3;
    public static int coui_shape_checkbox_part_to_unselected = 0x7f0802c4;
    public static int coui_shape_checkbox_selected_to_unselected = 0x7f0802c5;
    public static int coui_shape_checkbox_state = 0x7f0802c6;
    public static int coui_shape_checkbox_unselected_to_part = 0x7f0802c7;
    public static int coui_shape_checkbox_unselected_to_selected = 0x7f0802c8;
    public static int coui_spinner_dropdown_background = 0x7f0802c9;
    public static int coui_spinner_dropdown_background_down = 0x7f0802ca;
    public static int coui_spinner_dropdown_background_up = 0x7f0802cb;
    public static int coui_statusbar_bg = 0x7f0802cc;
    public static int coui_stepper_minus = 0x7f0802cd;
    public static int coui_stepper_plus = 0x7f0802ce;
    public static int coui_tablayout_bg = 0x7f0802cf;
    public static int coui_tablayout_bg_dark = 0x7f0802d0;
    public static int coui_text_cursor_default = 0x7f0802d1;
    /**
     * For each of left, middle and right, the _default name sits one below its _tint partner, for
     * example 0x7f0802d2 and 0x7f0802d3, because d sorts below t.
     */
    public static int coui_text_select_left_default = 0x7f0802d2;
    public static int coui_text_select_left_tint = 0x7f0802d3;
    public static int coui_text_select_middle_default = 0x7f0802d4;
    public static int coui_text_select_middle_tint = 0x7f0802d5;
    public static int coui_text_select_right_default = 0x7f0802d6;
    public static int coui_text_select_right_tint = 0x7f0802d7;
    public static int coui_toolbar_menu_bg = 0x7f0802d8;
    public static int coui_toolbar_menu_icon_more = 0x7f0802d9;
    public static int coui_toolbar_menu_icon_more_disable = 0x7f0802da;
    public static int coui_toolbar_menu_icon_more_normal = 0x7f0802db;
    public static int coui_toolbar_menu_icon_more_pressed = 0x7f0802dc;
    public static int coui_toolbar_text_menu_bg = 0x7f0802dd;
    /**
     * coui_touch_search_ (0x7f0802de) comes before the coui_touchsearch_ names because the
     * underscore sorts below s.
     */
    public static int coui_touch_search_popup_bg = 0x7f0802de;
    public static int coui_touchsearch_collect_normal = 0x7f0802df;
    public static int coui_touchsearch_collect_popup = 0x7f0802e0;
    public static int coui_touchsearch_point = 0x7f0802e1;
    public static int coui_touchsearch_second_name_background = 0x7f0802e2;
    public static int coui_touchsearch_second_name_bg = 0x7f0802e3;
    public static int coui_window_background_selector = 0x7f0802e4;
    public static int coui_window_background_with_card_selector = 0x7f0802e5;
    public static int coui_window_bg_with_card = 0x7f0802e6;
    /**
     * Last coui_ field at 0x7f0802e7. coui_with_ follows coui_window_ because n sorts below t at
     * the fourth letter.
     */
    public static int coui_with_card_toolbar_bg = 0x7f0802e7;
    /**
     * The five design_ fields take 0x7f0802e8 through 0x7f0802ec, right after the coui_ block.
     */
    public static int design_fab_background = 0x7f0802e8;
    public static int design_ic_visibility = 0x7f0802e9;
    public static int design_ic_visibility_off = 0x7f0802ea;
    public static int design_password_eye = 0x7f0802eb;
    public static int design_snackbar_background = 0x7f0802ec;
    public static int down_triangle = 0x7f0802ed;
    public static int drag_view_background = 0x7f0802ee;
    /**
     * drag_view_background (0x7f0802ee) precedes this field (0x7f0802ef) because the underscore
     * sorts below g.
     */
    public static int draggable_radius = 0x7f0802ef;
    /**
     * The 33 ic_ fields span 0x7f0802f0 through 0x7f080310, since 0x310 - 0x2f0 = 0x20 = 32, plus
     * one.
     */
    public static int ic_arrow_down_24dp = 0x7f0802f0;
    public static int ic_clock_black_24dp = 0x7f0802f1;
    public static int ic_coui_btn_next = 0x7f0802f2;
    /**
     * The first of ten ic_default_ fields (0x7f0802f3 to 0x7f0802fc). A name starting with a digit
     * sorts before any lowercase letter, so _7z leads the run.
     */
    public static int ic_default_7z = 0x7f0802f3;
    public static int ic_default_apk = 0x7f0802f4;
    public static int ic_default_audio = 0x7f0802f5;
    public static int ic_default_delete = 0x7f0802f6;
    public static int ic_default_img = 0x7f0802f7;
    public static int ic_default_rar = 0x7f0802f8;
    public static int ic_default_text = 0x7f0802f9;
    public static int ic_default_unknown = 0x7f0802fa;
    public static int ic_default_video = 0x7f0802fb;
    public static int ic_default_zip = 0x7f0802fc;
    public static int ic_edit_text_delete = 0x7f0802fd;
    public static int ic_edit_text_delete_desk_white = 0x7f0802fe;
    public static int ic_edit_text_delete_search_view = 0x7f0802ff;
    public static int ic_keyboard_black_24dp = 0x7f080300;
    public static int ic_launcher = 0x7f080301;
    public static int ic_lock_screen_pwd_input_desktop_cursor = 0x7f080302;
    /**
     * ic_m3_ names come before ic_minus_ because the digit 3 sorts below the letter i.
     */
    public static int ic_m3_chip_check = 0x7f080303;
    public static int ic_m3_chip_checked_circle = 0x7f080304;
    public static int ic_m3_chip_close = 0x7f080305;
    public static int ic_minus_sign = 0x7f080306;
    public static int ic_minus_sign_disable = 0x7f080307;
    public static int ic_mtrl_checked_circle = 0x7f080308;
    public static int ic_mtrl_chip_checked_black = 0x7f080309;
    public static int ic_mtrl_chip_checked_circle = 0x7f08030a;
    public static int ic_mtrl_chip_close_circle = 0x7f08030b;
    public static int ic_not_added = 0x7f08030c;
    public static int ic_plus_sign = 0x7f08030d;
    public static int ic_plus_sign_disable = 0x7f08030e;
    public static int ic_search_clear_normal = 0x7f08030f;
    public static int ic_search_clear_pressed = 0x7f080310;
    /**
     * icon_ follows every ic_ name because the underscore sorts below o. Its six fields take
     * 0x7f080311 through 0x7f080316.
     */
    public static int icon_add = 0x7f080311;
    public static int icon_background = 0x7f080312;
    public static int icon_delete = 0x7f080313;
    public static int icon_no_service = 0x7f080314;
    public static int icon_sort_positive = 0x7f080315;
    public static int icon_sort_reverse = 0x7f080316;
    /**
     * m3_ precedes main_ because 3 sorts below a. Its eight fields span 0x7f080317 through
     * 0x7f08031e.
     */
    public static int m3_appbar_background = 0x7f080317;
    public static int m3_popupmenu_background_overlay = 0x7f080318;
    public static int m3_radiobutton_ripple = 0x7f080319;
    public static int m3_selection_control_ripple = 0x7f08031a;
    public static int m3_tabs_background = 0x7f08031b;
    public static int m3_tabs_line_indicator = 0x7f08031c;
    public static int m3_tabs_rounded_line_indicator = 0x7f08031d;
    public static int m3_tabs_transparent_background = 0x7f08031e;
    public static int main_app_imte_background = 0x7f08031f;
    /**
     * main_ precedes material_ because i sorts below t. The ten material_ fields take 0x7f080320
     * through 0x7f080329.
     */
    public static int material_cursor_drawable = 0x7f080320;
    public static int material_ic_calendar_black_24dp = 0x7f080321;
    public static int material_ic_clear_black_24dp = 0x7f080322;
    public static int material_ic_edit_black_24dp = 0x7f080323;
    public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f080324;
    public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f080325;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080326;
    public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080327;
    public static int material_ic_menu_arrow_down_black_24dp = 0x7f080328;
    public static int material_ic_menu_arrow_up_black_24dp = 0x7f080329;
    public static int menu_ic_search = 0x7f08032a;
    public static int menu_ic_search_disabled = 0x7f08032b;
    public static int menu_ic_search_normal = 0x7f08032c;
    /**
     * The ten mtrl_ fields span 0x7f08032d through 0x7f080336, after the three menu_ fields.
     */
    public static int mtrl_dialog_background = 0x7f08032d;
    public static int mtrl_dropdown_arrow = 0x7f08032e;
    public static int mtrl_ic_arrow_drop_down = 0x7f08032f;
    public static int mtrl_ic_arrow_drop_up = 0x7f080330;
    public static int mtrl_ic_cancel = 0x7f080331;
    public static int mtrl_ic_error = 0x7f080332;
    public static int mtrl_navigation_bar_item_background = 0x7f080333;
    public static int mtrl_popupmenu_background = 0x7f080334;
    public static int mtrl_popupmenu_background_overlay = 0x7f080335;
    public static int mtrl_tabs_default_indicator = 0x7f080336;
    public static int navigation_empty_icon = 0x7f080337;
    /**
     * The eleven notification_ fields take 0x7f080338 through 0x7f080342, since 0x342 - 0x338 =
     * 10, plus one. notify_ follows because i sorts below y.
     */
    public static int notification_action_background = 0x7f080338;
    public static int notification_bg = 0x7f080339;
    public static int notification_bg_low = 0x7f08033a;
    public static int notification_bg_low_normal = 0x7f08033b;
    public static int notification_bg_low_pressed = 0x7f08033c;
    public static int notification_bg_normal = 0x7f08033d;
    public static int notification_bg_normal_pressed = 0x7f08033e;
    public static int notification_icon_background = 0x7f08033f;
    public static int notification_template_icon_bg = 0x7f080340;
    public static int notification_template_icon_low_bg = 0x7f080341;
    public static int notification_tile_bg = 0x7f080342;
    public static int notify_panel_notification_icon_bg = 0x7f080343;
    public static int oppo_share_icon = 0x7f080344;
    public static int preference_list_divider_material = 0x7f080345;
    public static int recommended_text_ripple_bg = 0x7f080346;
    public static int red_dot_stroke_circle = 0x7f080347;
    public static int search_linear_divider = 0x7f080348;
    /**
     * The ten switch_ fields span 0x7f080349 through 0x7f080352.
     */
    public static int switch_custom_track_off = 0x7f080349;
    public static int switch_custom_track_off_disable = 0x7f08034a;
    public static int switch_custom_track_on = 0x7f08034b;
    public static int switch_custom_track_on_disable = 0x7f08034c;
    public static int switch_loading = 0x7f08034d;
    public static int switch_themed_checked_drawable = 0x7f08034e;
    public static int switch_themed_loading_checked_background = 0x7f08034f;
    public static int switch_themed_loading_unchecked_background = 0x7f080350;
    public static int switch_themed_unchecked_drawable = 0x7f080351;
    public static int switch_track_background = 0x7f080352;
    /**
     * test_ sorts before text_ because s is lower than x, which puts the two test_ fields at
     * 0x7f080353 and 0x7f080354.
     */
    public static int test_custom_background = 0x7f080353;
    public static int test_level_drawable = 0x7f080354;
    public static int text_ripple_bg = 0x7f080355;
    /**
     * toast_ precedes tooltip_ because a sorts below o at the third letter.
     */
    public static int toast_background = 0x7f080356;
    public static int tooltip_frame_dark = 0x7f080357;
    /**
     * Last and highest value, at zero-based position 420: 0x7f0801b4 + 0x1a4 = 0x7f080358. A value
     * above this or below 0x7f0801b4 matches no field here. Adding a name that sorts after this
     * one, with value 0x7f080359, keeps every existing value unchanged.
     */
    public static int tooltip_frame_light = 0x7f080358;


}
