/*
 * Maps 425 names to integer identifiers through public static int fields, with no methods and no
 * other state. Names run in ascending character order and each value is exactly one more than the
 * value above it, from 2131231158 for the first field to 2131231582 for the last. A field's value
 * therefore equals 2131231158 plus its zero-based position. The fields are not final, so they are
 * not compile-time constants: other classes read them from this class at run time, and the first
 * such read runs class initialization, which assigns every value in declaration order.
 */
package app.ids2;

/**
 * Declared final so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but an instance would carry nothing because every field is static. Callers
 * reach a value as DrawableIds.name. Since the fields are not constants, the compiler does not
 * copy their values into calling classes, so a changed value here reaches callers without
 * rebuilding them.
 */
public final class DrawableIds {

  /**
   * Base of the sequence, and every later value is counted from it. Position n, counting from
   * zero, holds 2131231158 + n; for example abc_btn_borderless_material, two fields below, holds
   * 2131231160.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 2131231158;

  /**
   * None of these fields can serve as a switch case label, because case labels must be constant
   * expressions and a non-final static field is not one. Matching an incoming int against these
   * values therefore takes equality tests.
   */
  public static int abc_action_bar_item_background_material = 2131231159;

  public static int abc_btn_borderless_material = 2131231160;

  public static int abc_btn_check_material = 2131231161;

  public static int abc_btn_check_material_anim = 2131231162;

  /**
   * The digits at the end of a name play no part in its value. This field holds 2131231163 because
   * of its position, not because of the 000 in its name.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 2131231163;

  /**
   * Holds 2131231164, exactly one above the _000 field just before it, even though its name ends
   * in 015. Values follow position only.
   */
  public static int abc_btn_check_to_on_mtrl_015 = 2131231164;

  public static int abc_btn_colored_material = 2131231165;

  public static int abc_btn_default_mtrl_shape = 2131231166;

  public static int abc_btn_radio_material = 2131231167;

  public static int abc_btn_radio_material_anim = 2131231168;

  public static int abc_btn_radio_to_on_mtrl_000 = 2131231169;

  public static int abc_btn_radio_to_on_mtrl_015 = 2131231170;

  /**
   * The same holds here: names ending in 00001 and 00012 take the adjacent values 2131231171 and
   * 2131231172. The gap between those suffixes does not carry into the values.
   */
  public static int abc_btn_switch_to_on_mtrl_00001 = 2131231171;

  public static int abc_btn_switch_to_on_mtrl_00012 = 2131231172;

  public static int abc_cab_background_internal_bg = 2131231173;

  public static int abc_cab_background_top_material = 2131231174;

  public static int abc_cab_background_top_mtrl_alpha = 2131231175;

  public static int abc_control_background_material = 2131231176;

  public static int abc_dialog_material_background = 2131231177;

  public static int abc_edit_text_material = 2131231178;

  /**
   * Starts the abc_ic_ names. abc_ic_ab_back_material comes before
   * abc_ic_arrow_drop_right_black_24dp because, after the shared abc_ic_a, 'b' sorts below 'r'.
   */
  public static int abc_ic_ab_back_material = 2131231179;

  public static int abc_ic_arrow_drop_right_black_24dp = 2131231180;

  public static int abc_ic_clear_material = 2131231181;

  public static int abc_ic_commit_search_api_mtrl_alpha = 2131231182;

  public static int abc_ic_go_search_api_material = 2131231183;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 2131231184;

  public static int abc_ic_menu_cut_mtrl_alpha = 2131231185;

  public static int abc_ic_menu_overflow_material = 2131231186;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 2131231187;

  public static int abc_ic_menu_selectall_mtrl_alpha = 2131231188;

  public static int abc_ic_menu_share_mtrl_alpha = 2131231189;

  public static int abc_ic_search_api_material = 2131231190;

  public static int abc_ic_voice_search_api_material = 2131231191;

  /**
   * abc_item_ names follow the abc_ic_ names because "ic" and "it" first differ at 'c' versus 't',
   * and 'c' sorts lower.
   */
  public static int abc_item_background_holo_dark = 2131231192;

  public static int abc_item_background_holo_light = 2131231193;

  public static int abc_list_divider_material = 2131231194;

  public static int abc_list_divider_mtrl_alpha = 2131231195;

  public static int abc_list_focused_holo = 2131231196;

  public static int abc_list_longpressed_holo = 2131231197;

  public static int abc_list_pressed_holo_dark = 2131231198;

  public static int abc_list_pressed_holo_light = 2131231199;

  public static int abc_list_selector_background_transition_holo_dark = 2131231200;

  public static int abc_list_selector_background_transition_holo_light = 2131231201;

  public static int abc_list_selector_disabled_holo_dark = 2131231202;

  public static int abc_list_selector_disabled_holo_light = 2131231203;

  public static int abc_list_selector_holo_dark = 2131231204;

  /**
   * Closes the abc_list_ group at 2131231205, which is 47 above the base, so this is the 48th
   * field in the class.
   */
  public static int abc_list_selector_holo_light = 2131231205;

  public static int abc_menu_hardkey_panel_mtrl_mult = 2131231206;

  public static int abc_popup_background_mtrl_mult = 2131231207;

  public static int abc_ratingbar_indicator_material = 2131231208;

  public static int abc_ratingbar_material = 2131231209;

  public static int abc_ratingbar_small_material = 2131231210;

  public static int abc_scrubber_control_off_mtrl_alpha = 2131231211;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131231212;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131231213;

  public static int abc_scrubber_primary_mtrl_alpha = 2131231214;

  public static int abc_scrubber_track_mtrl_alpha = 2131231215;

  public static int abc_seekbar_thumb_material = 2131231216;

  public static int abc_seekbar_tick_mark_material = 2131231217;

  public static int abc_seekbar_track_material = 2131231218;

  public static int abc_spinner_mtrl_am_alpha = 2131231219;

  public static int abc_spinner_textfield_background_material = 2131231220;

  public static int abc_star_black_48dp = 2131231221;

  public static int abc_star_half_black_48dp = 2131231222;

  public static int abc_switch_thumb_material = 2131231223;

  public static int abc_switch_track_mtrl_alpha = 2131231224;

  public static int abc_tab_indicator_material = 2131231225;

  public static int abc_tab_indicator_mtrl_alpha = 2131231226;

  /**
   * abc_text_cursor_material comes before the abc_textfield_ names below it because the underscore
   * (code 95) sorts below every lowercase letter. Here it is compared with 'f'.
   */
  public static int abc_text_cursor_material = 2131231227;

  public static int abc_text_select_handle_left_mtrl = 2131231228;

  public static int abc_text_select_handle_middle_mtrl = 2131231229;

  public static int abc_text_select_handle_right_mtrl = 2131231230;

  public static int abc_textfield_activated_mtrl_alpha = 2131231231;

  public static int abc_textfield_default_mtrl_alpha = 2131231232;

  public static int abc_textfield_search_activated_mtrl_alpha = 2131231233;

  public static int abc_textfield_search_default_mtrl_alpha = 2131231234;

  public static int abc_textfield_search_material = 2131231235;

  /**
   * Last of the abc_ names. Seventy-nine fields share that prefix, from 2131231158 to 2131231236
   * (236 − 158 + 1 = 79). The next name, which begins app_, sorts after them because 'p' follows
   * 'b'.
   */
  public static int abc_vector_test = 2131231236;

  public static int app_icon_share = 2131231237;

  /**
   * appstore follows app_icon_share because "app_" and "apps" differ at the underscore, which
   * sorts below 's'. This underscore-below-letters rule settles the order of many neighbouring
   * names further down.
   */
  public static int appstore = 2131231238;

  public static int arrow_back_positive = 2131231239;

  public static int arrow_back_reverse = 2131231240;

  public static int avd_hide_password = 2131231241;

  public static int avd_show_password = 2131231242;

  public static int bilibili = 2131231243;

  /**
   * Starts eight btn_ fields, 2131231244 through 2131231251. Each resting state and each _to_
   * animation name gets its own value, so no two of them share an identifier.
   */
  public static int btn_checkbox_checked_mtrl = 2131231244;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231245;

  public static int btn_checkbox_unchecked_mtrl = 2131231246;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231247;

  public static int btn_radio_off_mtrl = 2131231248;

  public static int btn_radio_off_to_on_mtrl_animation = 2131231249;

  public static int btn_radio_on_mtrl = 2131231250;

  public static int btn_radio_on_to_off_mtrl_animation = 2131231251;

  /**
   * The positive and reverse variants sit on adjacent values, 2131231252 and 2131231253. A caller
   * that picks one of them by a flag compares against two distinct ints.
   */
  public static int checkbox_myself_positive = 2131231252;

  public static int checkbox_myself_reverse = 2131231253;

  /**
   * Starts the largest block: 212 coui_ fields running from 2131231254 to 2131231465 (465 − 254 +
   * 1 = 212). That is just under half of the 425 fields in the class.
   */
  public static int coui_activity_title_bar = 2131231254;

  /**
   * A name that is a prefix of another sorts first. So coui_alert precedes
   * coui_alert_bottom_dialog_corner_button_background, and every value in the coui_alert group
   * rises from 2131231255.
   */
  public static int coui_alert = 2131231255;

  public static int coui_alert_bottom_dialog_corner_button_background = 2131231256;

  public static int coui_alert_dialog_background = 2131231257;

  public static int coui_alert_dialog_background_rotate = 2131231258;

  public static int coui_alert_dialog_builder_background = 2131231259;

  public static int coui_alert_dialog_builder_bottom_background = 2131231260;

  public static int coui_alert_dialog_builder_rotate_background = 2131231261;

  public static int coui_alert_dialog_item_background = 2131231262;

  public static int coui_alert_dialog_tiny_background = 2131231263;

  public static int coui_alert_dialog_tiny_builder_background = 2131231264;

  /**
   * The coui_alertdialog_ names come after all coui_alert_dialog_ names. At the tenth character
   * the underscore of "alert_" sorts below the 'd' of "alertd".
   */
  public static int coui_alertdialog_button_background = 2131231265;

  public static int coui_alertdialog_content_background = 2131231266;

  public static int coui_alertdialog_content_full_background = 2131231267;

  public static int coui_alertdialog_list_area = 2131231268;

  public static int coui_alertdialog_title_bar = 2131231269;

  public static int coui_auto_complete_popup_window_background = 2131231270;

  public static int coui_back_arrow = 2131231271;

  public static int coui_back_arrow_disabled = 2131231272;

  public static int coui_back_arrow_normal = 2131231273;

  public static int coui_back_arrow_pressed = 2131231274;

  public static int coui_bottom_alert_dialog_bg = 2131231275;

  /**
   * Holds 2131231276, which is position 118 (2131231276 − 2131231158). The check-related names
   * that follow keep counting upward from it.
   */
  public static int coui_btn_check = 2131231276;

  /**
   * coui_btn_check_mark sits between coui_btn_check and the coui_btn_check_off_ names because 'm'
   * sorts below 'o'. Its value, 2131231277, is one above coui_btn_check.
   */
  public static int coui_btn_check_mark = 2131231277;

  public static int coui_btn_check_off_disabled = 2131231278;

  public static int coui_btn_check_off_normal = 2131231279;

  public static int coui_btn_check_on_disabled = 2131231280;

  public static int coui_btn_check_on_normal = 2131231281;

  public static int coui_btn_eye_off = 2131231282;

  public static int coui_btn_eye_off_anim = 2131231283;

  /**
   * coui_btn_eye_off_anim_desktop comes before coui_btn_eye_off_desktop because "anim" sorts below
   * "desktop". The plain, anim, anim_desktop and desktop forms thus take four consecutive values,
   * 2131231282 to 2131231285.
   */
  public static int coui_btn_eye_off_anim_desktop = 2131231284;

  public static int coui_btn_eye_off_desktop = 2131231285;

  public static int coui_btn_eye_off_disabled = 2131231286;

  public static int coui_btn_eye_on = 2131231287;

  public static int coui_btn_eye_on_anim = 2131231288;

  public static int coui_btn_eye_on_anim_desktop = 2131231289;

  public static int coui_btn_eye_on_desktop = 2131231290;

  public static int coui_btn_eye_on_disabled = 2131231291;

  public static int coui_btn_next = 2131231292;

  public static int coui_btn_next_disabled = 2131231293;

  public static int coui_btn_next_normal = 2131231294;

  public static int coui_btn_next_pressed = 2131231295;

  public static int coui_btn_part_check_on_disabled = 2131231296;

  public static int coui_btn_part_check_on_normal = 2131231297;

  public static int coui_btn_radio = 2131231298;

  public static int coui_btn_radio_off = 2131231299;

  public static int coui_btn_radio_off_disabled = 2131231300;

  public static int coui_btn_radio_off_to_on_animation = 2131231301;

  public static int coui_btn_radio_on = 2131231302;

  public static int coui_btn_radio_on_disabled = 2131231303;

  public static int coui_btn_radio_on_to_off_animation = 2131231304;

  public static int coui_btn_select = 2131231305;

  public static int coui_btn_select_disable = 2131231306;

  public static int coui_btn_select_normal = 2131231307;

  public static int coui_btn_select_pressed = 2131231308;

  public static int coui_center_alert_dialog_bg = 2131231309;

  /**
   * Starts the coui_checkbox_ transition names, 2131231310 through 2131231318. Each from-to
   * pairing, including the _for_disabled variants, is a separate field with its own value.
   */
  public static int coui_checkbox_part_to_selected = 2131231310;

  public static int coui_checkbox_part_to_selected_for_disabled = 2131231311;

  public static int coui_checkbox_part_to_unselected = 2131231312;

  public static int coui_checkbox_selected_to_part = 2131231313;

  public static int coui_checkbox_selected_to_part_for_disabled = 2131231314;

  public static int coui_checkbox_selected_to_unselected = 2131231315;

  public static int coui_checkbox_state = 2131231316;

  public static int coui_checkbox_unselected_to_part = 2131231317;

  public static int coui_checkbox_unselected_to_selected = 2131231318;

  public static int coui_component_card_button_bg = 2131231319;

  public static int coui_component_card_entrance_large_bg = 2131231320;

  public static int coui_component_card_entrance_small_bg = 2131231321;

  public static int coui_component_card_instruction_bg = 2131231322;

  public static int coui_component_card_instruction_divider = 2131231323;

  public static int coui_dialog_arrow = 2131231324;

  public static int coui_divider_horizontal_default = 2131231325;

  public static int coui_divider_horizontal_without_padding = 2131231326;

  public static int coui_divider_popuplist = 2131231327;

  public static int coui_divider_preference_default = 2131231328;

  public static int coui_done = 2131231329;

  public static int coui_edittext_default_background = 2131231330;

  public static int coui_edittext_default_background_focus = 2131231331;

  public static int coui_edittext_default_background_focus_tint = 2131231332;

  public static int coui_edittext_default_background_normal = 2131231333;

  public static int coui_edittext_password_icon = 2131231334;

  public static int coui_edittext_password_icon_desktop = 2131231335;

  public static int coui_edittext_warning_background = 2131231336;

  public static int coui_edittext_warning_background_normal = 2131231337;

  public static int coui_fast_scroller_message_background = 2131231338;

  public static int coui_fast_scroller_slide_bar_background = 2131231339;

  public static int coui_fast_scroller_union = 2131231340;

  public static int coui_free_bottom_alert_dialog_background = 2131231341;

  public static int coui_free_bottom_alert_poplist_background = 2131231342;

  public static int coui_grid_selector_background = 2131231343;

  public static int coui_grid_selector_background_focus = 2131231344;

  public static int coui_grid_selector_background_pressed = 2131231345;

  public static int coui_icon_btn_check = 2131231346;

  public static int coui_icon_btn_check_off_disablel = 2131231347;

  public static int coui_icon_btn_check_off_normal = 2131231348;

  public static int coui_icon_btn_check_on_disablel = 2131231349;

  public static int coui_icon_btn_check_on_normal = 2131231350;

  public static int coui_icon_btn_selected_to_unselected = 2131231351;

  public static int coui_icon_btn_unselected_to_selected = 2131231352;

  public static int coui_icon_loading = 2131231353;

  /**
   * Starts seven coui_input_lock_screen_pwd_next_ fields, 2131231354 to 2131231360. Variants
   * ending in _allow follow their base name directly because a prefix sorts first.
   */
  public static int coui_input_lock_screen_pwd_next_bg = 2131231354;

  public static int coui_input_lock_screen_pwd_next_desktop_bg = 2131231355;

  public static int coui_input_lock_screen_pwd_next_desktop_bg_allow = 2131231356;

  public static int coui_input_lock_screen_pwd_next_desktop_src = 2131231357;

  public static int coui_input_lock_screen_pwd_next_desktop_src_allow = 2131231358;

  public static int coui_input_lock_screen_pwd_next_src = 2131231359;

  public static int coui_input_lock_screen_pwd_next_src_allow = 2131231360;

  /**
   * coui_install_ follows coui_input_ because "inp" and "ins" differ at 'p' versus 's'. These
   * three fields take 2131231361 to 2131231363.
   */
  public static int coui_install_load_progress_circle_load = 2131231361;

  public static int coui_install_load_progress_circle_pause = 2131231362;

  public static int coui_install_load_progress_circle_reload = 2131231363;

  public static int coui_list_expandable_indicator = 2131231364;

  public static int coui_list_preference_bg = 2131231365;

  public static int coui_list_selector_background = 2131231366;

  public static int coui_list_selector_background_disabled = 2131231367;

  public static int coui_list_selector_background_transition = 2131231368;

  public static int coui_list_statusbar_bg = 2131231369;

  public static int coui_list_toolbar_bg = 2131231370;

  public static int coui_menu_background = 2131231371;

  public static int coui_menu_dropdown_panel = 2131231372;

  public static int coui_menu_ic_checkbox = 2131231373;

  public static int coui_menu_ic_checkbox_selected = 2131231374;

  public static int coui_number_text_cursor_default = 2131231375;

  public static int coui_number_text_select_middle_tint = 2131231376;

  public static int coui_page_indicator_dot = 2131231377;

  public static int coui_page_indicator_dot_stroke = 2131231378;

  public static int coui_panel_bg_with_shadow = 2131231379;

  public static int coui_panel_bg_without_shadow = 2131231380;

  public static int coui_panel_drag_view = 2131231381;

  public static int coui_panel_land_scroll_bar_shape = 2131231382;

  public static int coui_panel_land_scroll_bar_thumb = 2131231383;

  public static int coui_panel_nine_patch_bg_with_shadow = 2131231384;

  /**
   * coui_pannel_press_shadow_bg sorts after every coui_panel_ name: comparing "panel" with "pann",
   * 'e' sorts below 'n'. It therefore holds 2131231385, just past
   * coui_panel_nine_patch_bg_with_shadow.
   */
  public static int coui_pannel_press_shadow_bg = 2131231385;

  public static int coui_pop_up_next = 2131231386;

  public static int coui_pop_up_next_disabled = 2131231387;

  public static int coui_pop_up_next_normal = 2131231388;

  public static int coui_pop_up_next_pressed = 2131231389;

  /**
   * coui_popup_list_selector follows the coui_pop_up_next_ names because "pop_" sorts below
   * "popu". The underscore rule applies again.
   */
  public static int coui_popup_list_selector = 2131231390;

  public static int coui_popup_window_background = 2131231391;

  public static int coui_popup_window_bg = 2131231392;

  public static int coui_preference_bg_selector = 2131231393;

  public static int coui_preference_category_fold = 2131231394;

  /**
   * coui_progress_indeterminate_horizontal precedes the coui_progressbar_ names because the
   * underscore sorts below 'b'. The trailing digits 1, 2 and 3 then line up with the values
   * 2131231396, 2131231397 and 2131231398.
   */
  public static int coui_progress_indeterminate_horizontal = 2131231395;

  public static int coui_progressbar_indeterminate1 = 2131231396;

  public static int coui_progressbar_indeterminate2 = 2131231397;

  public static int coui_progressbar_indeterminate3 = 2131231398;

  /**
   * coui_rate_star_ names come before coui_ratingbar_ names because "rate" and "rati" differ at
   * 'e' versus 'i'. The six star fields take 2131231399 to 2131231404.
   */
  public static int coui_rate_star_big_half = 2131231399;

  public static int coui_rate_star_big_off = 2131231400;

  public static int coui_rate_star_big_on = 2131231401;

  public static int coui_rate_star_small_half = 2131231402;

  public static int coui_rate_star_small_off = 2131231403;

  public static int coui_rate_star_small_on = 2131231404;

  public static int coui_ratingbar_drawable_big = 2131231405;

  public static int coui_ratingbar_drawable_small = 2131231406;

  public static int coui_recommended_last_bg = 2131231407;

  public static int coui_round_image_view_shadow = 2131231408;

  public static int coui_scrollbar_handle_vertical = 2131231409;

  public static int coui_scrollbar_handle_vertical_dark = 2131231410;

  public static int coui_scrollbar_thumb = 2131231411;

  /**
   * The coui_search_ names precede the coui_searchview_ names because the underscore sorts below
   * 'v'. The two spellings form separate runs, 2131231412–2131231416 and 2131231417–2131231424.
   */
  public static int coui_search_clear_selector = 2131231412;

  public static int coui_search_view_close_button_selector = 2131231413;

  public static int coui_search_view_cursor = 2131231414;

  public static int coui_search_view_icon = 2131231415;

  public static int coui_search_view_voice_icon = 2131231416;

  public static int coui_searchview_cancel_button_bg = 2131231417;

  public static int coui_searchview_corner_rect_bg = 2131231418;

  public static int coui_searchview_edit_background = 2131231419;

  public static int coui_searchview_textfield_default = 2131231420;

  public static int coui_searchview_textfield_disable = 2131231421;

  public static int coui_searchview_voice = 2131231422;

  public static int coui_searchview_voice_normal = 2131231423;

  public static int coui_searchview_voice_pressed = 2131231424;

  /**
   * Starts ten coui_shape_ fields, 2131231425 through 2131231434. Several names repeat a
   * coui_btn_check or coui_checkbox_ name with shape_ added; each of these is still a distinct
   * field with a distinct value.
   */
  public static int coui_shape_btn_check = 2131231425;

  public static int coui_shape_btn_check_off_disabled = 2131231426;

  public static int coui_shape_btn_check_off_normal = 2131231427;

  public static int coui_shape_btn_check_on_disabled = 2131231428;

  public static int coui_shape_btn_check_on_normal = 2131231429;

  public static int coui_shape_checkbox_part_to_unselected = 2131231430;

  public static int coui_shape_checkbox_selected_to_unselected = 2131231431;

  public static int coui_shape_checkbox_state = 2131231432;

  public static int coui_shape_checkbox_unselected_to_part = 2131231433;

  public static int coui_shape_checkbox_unselected_to_selected = 2131231434;

  public static int coui_spinner_dropdown_background = 2131231435;

  public static int coui_spinner_dropdown_background_down = 2131231436;

  public static int coui_spinner_dropdown_background_up = 2131231437;

  public static int coui_statusbar_bg = 2131231438;

  /**
   * coui_stepper_ follows coui_statusbar_bg because "sta" sorts below "ste". The minus and plus
   * fields take 2131231439 and 2131231440.
   */
  public static int coui_stepper_minus = 2131231439;

  public static int coui_stepper_plus = 2131231440;

  public static int coui_tablayout_bg = 2131231441;

  public static int coui_tablayout_bg_dark = 2131231442;

  public static int coui_text_cursor_default = 2131231443;

  public static int coui_text_select_left_default = 2131231444;

  public static int coui_text_select_left_tint = 2131231445;

  public static int coui_text_select_middle_default = 2131231446;

  public static int coui_text_select_middle_tint = 2131231447;

  public static int coui_text_select_right_default = 2131231448;

  public static int coui_text_select_right_tint = 2131231449;

  public static int coui_toolbar_menu_bg = 2131231450;

  public static int coui_toolbar_menu_icon_more = 2131231451;

  public static int coui_toolbar_menu_icon_more_disable = 2131231452;

  public static int coui_toolbar_menu_icon_more_normal = 2131231453;

  public static int coui_toolbar_menu_icon_more_pressed = 2131231454;

  public static int coui_toolbar_text_menu_bg = 2131231455;

  /**
   * coui_touch_search_popup_bg precedes the coui_touchsearch_ names because the underscore sorts
   * below 's'.
   */
  public static int coui_touch_search_popup_bg = 2131231456;

  public static int coui_touchsearch_collect_normal = 2131231457;

  public static int coui_touchsearch_collect_popup = 2131231458;

  public static int coui_touchsearch_point = 2131231459;

  public static int coui_touchsearch_second_name_background = 2131231460;

  public static int coui_touchsearch_second_name_bg = 2131231461;

  public static int coui_window_background_selector = 2131231462;

  public static int coui_window_background_with_card_selector = 2131231463;

  public static int coui_window_bg_with_card = 2131231464;

  /**
   * Last of the coui_ block at 2131231465, position 307. The design_ names that follow begin at
   * 2131231466.
   */
  public static int coui_with_card_toolbar_bg = 2131231465;

  /**
   * Five design_ fields, 2131231466 through 2131231470.
   */
  public static int design_fab_background = 2131231466;

  public static int design_ic_visibility = 2131231467;

  public static int design_ic_visibility_off = 2131231468;

  public static int design_password_eye = 2131231469;

  public static int design_snackbar_background = 2131231470;

  public static int down_triangle = 2131231471;

  public static int drag_view_background = 2131231472;

  /**
   * draggable_radius comes after drag_view_background because the underscore in "drag_" sorts
   * below the second 'g' of "dragg".
   */
  public static int draggable_radius = 2131231473;

  /**
   * Starts 33 ic_ fields, 2131231474 to 2131231506. They all precede the icon_ names because "ic_"
   * sorts below "ico".
   */
  public static int ic_arrow_down_24dp = 2131231474;

  public static int ic_clock_black_24dp = 2131231475;

  public static int ic_coui_btn_next = 2131231476;

  /**
   * Ten ic_default_ fields take 2131231477 to 2131231486. ic_default_7z is first because the digit
   * '7' sorts below every lowercase letter.
   */
  public static int ic_default_7z = 2131231477;

  public static int ic_default_apk = 2131231478;

  public static int ic_default_audio = 2131231479;

  public static int ic_default_delete = 2131231480;

  public static int ic_default_img = 2131231481;

  public static int ic_default_rar = 2131231482;

  public static int ic_default_text = 2131231483;

  public static int ic_default_unknown = 2131231484;

  public static int ic_default_video = 2131231485;

  public static int ic_default_zip = 2131231486;

  public static int ic_edit_text_delete = 2131231487;

  public static int ic_edit_text_delete_desk_white = 2131231488;

  public static int ic_edit_text_delete_search_view = 2131231489;

  public static int ic_keyboard_black_24dp = 2131231490;

  public static int ic_launcher = 2131231491;

  public static int ic_lock_screen_pwd_input_desktop_cursor = 2131231492;

  /**
   * The ic_m3_ names come before ic_minus_sign because the digit '3' sorts below 'i'.
   */
  public static int ic_m3_chip_check = 2131231493;

  public static int ic_m3_chip_checked_circle = 2131231494;

  public static int ic_m3_chip_close = 2131231495;

  public static int ic_minus_sign = 2131231496;

  public static int ic_minus_sign_disable = 2131231497;

  public static int ic_mtrl_checked_circle = 2131231498;

  public static int ic_mtrl_chip_checked_black = 2131231499;

  public static int ic_mtrl_chip_checked_circle = 2131231500;

  public static int ic_mtrl_chip_close_circle = 2131231501;

  public static int ic_not_added = 2131231502;

  public static int ic_plus_sign = 2131231503;

  public static int ic_plus_sign_disable = 2131231504;

  public static int ic_search_clear_normal = 2131231505;

  public static int ic_search_clear_pressed = 2131231506;

  /**
   * Ten icon_ fields, 2131231507 through 2131231516.
   */
  public static int icon_add = 2131231507;

  public static int icon_background = 2131231508;

  public static int icon_cloned_subscript = 2131231509;

  public static int icon_delete = 2131231510;

  public static int icon_no_service = 2131231511;

  public static int icon_share = 2131231512;

  public static int icon_sort_positive = 2131231513;

  public static int icon_sort_reverse = 2131231514;

  public static int icon_transfer = 2131231515;

  public static int icon_wechat_moment = 2131231516;

  /**
   * Eight m3_ fields, 2131231517 to 2131231524. They precede main_ and material_ because '3' sorts
   * below 'a'.
   */
  public static int m3_appbar_background = 2131231517;

  public static int m3_popupmenu_background_overlay = 2131231518;

  public static int m3_radiobutton_ripple = 2131231519;

  public static int m3_selection_control_ripple = 2131231520;

  public static int m3_tabs_background = 2131231521;

  public static int m3_tabs_line_indicator = 2131231522;

  public static int m3_tabs_rounded_line_indicator = 2131231523;

  public static int m3_tabs_transparent_background = 2131231524;

  /**
   * A single field between the m3_ and material_ runs, at 2131231525. material_ follows it because
   * "mai" and "mat" differ at 'i' versus 't'.
   */
  public static int main_app_imte_background = 2131231525;

  /**
   * Ten material_ fields, 2131231526 through 2131231535.
   */
  public static int material_cursor_drawable = 2131231526;

  public static int material_ic_calendar_black_24dp = 2131231527;

  public static int material_ic_clear_black_24dp = 2131231528;

  public static int material_ic_edit_black_24dp = 2131231529;

  public static int material_ic_keyboard_arrow_left_black_24dp = 2131231530;

  public static int material_ic_keyboard_arrow_next_black_24dp = 2131231531;

  public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231532;

  public static int material_ic_keyboard_arrow_right_black_24dp = 2131231533;

  public static int material_ic_menu_arrow_down_black_24dp = 2131231534;

  public static int material_ic_menu_arrow_up_black_24dp = 2131231535;

  /**
   * Three menu_ic_search fields, 2131231536 to 2131231538. A bare name precedes its suffixed
   * forms, as elsewhere.
   */
  public static int menu_ic_search = 2131231536;

  public static int menu_ic_search_disabled = 2131231537;

  public static int menu_ic_search_normal = 2131231538;

  /**
   * Ten mtrl_ fields, 2131231539 through 2131231548.
   */
  public static int mtrl_dialog_background = 2131231539;

  public static int mtrl_dropdown_arrow = 2131231540;

  public static int mtrl_ic_arrow_drop_down = 2131231541;

  public static int mtrl_ic_arrow_drop_up = 2131231542;

  public static int mtrl_ic_cancel = 2131231543;

  public static int mtrl_ic_error = 2131231544;

  public static int mtrl_navigation_bar_item_background = 2131231545;

  public static int mtrl_popupmenu_background = 2131231546;

  public static int mtrl_popupmenu_background_overlay = 2131231547;

  public static int mtrl_tabs_default_indicator = 2131231548;

  public static int navigation_empty_icon = 2131231549;

  /**
   * Eleven notification_ fields, 2131231550 to 2131231560. notify_panel_notification_icon_bg comes
   * after them because "notifi" and "notify" differ at 'i' versus 'y'.
   */
  public static int notification_action_background = 2131231550;

  public static int notification_bg = 2131231551;

  public static int notification_bg_low = 2131231552;

  public static int notification_bg_low_normal = 2131231553;

  public static int notification_bg_low_pressed = 2131231554;

  public static int notification_bg_normal = 2131231555;

  public static int notification_bg_normal_pressed = 2131231556;

  public static int notification_icon_background = 2131231557;

  public static int notification_template_icon_bg = 2131231558;

  public static int notification_template_icon_low_bg = 2131231559;

  public static int notification_tile_bg = 2131231560;

  public static int notify_panel_notification_icon_bg = 2131231561;

  public static int oppo_share_icon = 2131231562;

  public static int preference_list_divider_material = 2131231563;

  public static int recommended_text_ripple_bg = 2131231564;

  public static int red_dot_stroke_circle = 2131231565;

  public static int search_linear_divider = 2131231566;

  /**
   * Ten switch_ fields, 2131231567 through 2131231576.
   */
  public static int switch_custom_track_off = 2131231567;

  public static int switch_custom_track_off_disable = 2131231568;

  public static int switch_custom_track_on = 2131231569;

  public static int switch_custom_track_on_disable = 2131231570;

  public static int switch_loading = 2131231571;

  public static int switch_themed_checked_drawable = 2131231572;

  public static int switch_themed_loading_checked_background = 2131231573;

  public static int switch_themed_loading_unchecked_background = 2131231574;

  public static int switch_themed_unchecked_drawable = 2131231575;

  public static int switch_track_background = 2131231576;

  /**
   * The test_ names come before text_ripple_bg because 's' sorts below 'x'.
   */
  public static int test_custom_background = 2131231577;

  public static int test_level_drawable = 2131231578;

  public static int text_ripple_bg = 2131231579;

  /**
   * toast_background precedes the tooltip_ names because "toa" sorts below "too".
   */
  public static int toast_background = 2131231580;

  public static int tooltip_frame_dark = 2131231581;

  /**
   * Last field, holding 2131231582, which is the base plus 424 and confirms 425 fields. That value
   * is 16252065 below Integer.MAX_VALUE (2147483647), so the whole range fits in int. A new name
   * inserted in sorted order while keeping the one-step pattern would shift every value after it;
   * appending after this field extends the sequence without changing any existing value.
   */
  public static int tooltip_frame_light = 2131231582;
}
