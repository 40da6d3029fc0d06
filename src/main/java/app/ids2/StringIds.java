/*
 * Maps names to integer ids through a flat table of public static int fields, and other code reads
 * a field by name to get its id. The 552 values run without gaps from 2131755008 to 2131755559,
 * each one above the field before it, so no two names share an id and a field's value equals
 * 2131755008 plus its zero-based position in the list. Names are laid out largely in
 * character-code order, which puts capitals before lower case and sorts numeric suffixes as text,
 * not by size. No field is final, so together they are shared mutable static state rather than
 * compile-time constants.
 */
package app.ids2;

/**
 * Declared final, so it cannot be subclassed. No constructor is declared, so Java still supplies a
 * public no-argument one, but an instance carries no state, and every field is reached through the
 * class name, for example StringIds.copy.
 */
public final class StringIds {
  /**
   * Position 0 and base of the sequence. Both names that start with capitals head the list because
   * upper-case letters have lower character codes than any lower-case letter. The field is not
   * final, so a read fetches the current value at run time, and the name cannot be used as a
   * switch case label, which Java requires to be a constant expression.
   */
  public static int OPPO_mutual_transfer = 2131755008;

  /**
   * A name that extends another name sorts right after it, because a shorter prefix compares lower
   * than any longer string that begins with it; that places this entry at position 1, id
   * 2131755009, directly after its shorter form.
   */
  public static int OPPO_mutual_transfer_new = 2131755009;

  /**
   * These are plain statics, so an assignment from any class is seen by every later read in the
   * program, and the ids would then no longer form the gapless sequence that the worked numbers in
   * these comments rely on.
   */
  public static int abc = 2131755010;

  public static int abc_action_bar_home_description = 2131755011;

  public static int abc_action_bar_up_description = 2131755012;

  public static int abc_action_menu_overflow_description = 2131755013;

  public static int abc_action_mode_done = 2131755014;

  public static int abc_activity_chooser_view_see_all = 2131755015;

  public static int abc_activitychooserview_choose_application = 2131755016;

  /**
   * The off entry comes before the on entry because 'f' sorts below 'n'. They take positions 9 and
   * 10, ids 2131755017 and 2131755018, and the same rule places switch_off before switch_on and
   * v7_preference_off before v7_preference_on further down.
   */
  public static int abc_capital_off = 2131755017;

  public static int abc_capital_on = 2131755018;

  /**
   * Start of nine consecutive abc_menu_*_shortcut_label fields, ids 2131755019 through 2131755027.
   * If a name is added inside a run like this and the ids are kept gapless, every field after it
   * must move up by one, which changes the value behind each later name.
   */
  public static int abc_menu_alt_shortcut_label = 2131755019;

  public static int abc_menu_ctrl_shortcut_label = 2131755020;

  public static int abc_menu_delete_shortcut_label = 2131755021;

  public static int abc_menu_enter_shortcut_label = 2131755022;

  public static int abc_menu_function_shortcut_label = 2131755023;

  public static int abc_menu_meta_shortcut_label = 2131755024;

  public static int abc_menu_shift_shortcut_label = 2131755025;

  public static int abc_menu_space_shortcut_label = 2131755026;

  public static int abc_menu_sym_shortcut_label = 2131755027;

  /**
   * Follows the abc_menu_ run because 'p' sorts above 'm', so its id, 2131755028, is one past the
   * last shortcut label.
   */
  public static int abc_prepend_shortcut_label = 2131755028;

  public static int abc_search_hint = 2131755029;

  public static int abc_searchview_description_clear = 2131755030;

  public static int abc_searchview_description_query = 2131755031;

  public static int abc_searchview_description_search = 2131755032;

  public static int abc_searchview_description_submit = 2131755033;

  public static int abc_searchview_description_voice = 2131755034;

  public static int abc_shareactionprovider_share_with = 2131755035;

  public static int abc_shareactionprovider_share_with_application = 2131755036;

  public static int abc_toolbar_collapse_description = 2131755037;

  public static int access_file_permissions_subtitle = 2131755038;

  public static int access_file_permissions_title = 2131755039;

  public static int agree_download = 2131755040;

  public static int ali = 2131755041;

  public static int ali_back_default = 2131755042;

  public static int all_services = 2131755043;

  public static int androidx_startup = 2131755044;

  /**
   * app_name sits at position 37 with id 2131755045, and the seventeen app_name_ fields after it
   * fill 2131755046 through 2131755062. setting_app_name and settings_app_name are far away
   * because sorting starts at the first character, not at a shared suffix.
   */
  public static int app_name = 2131755045;

  public static int app_name_ali_lst = 2131755046;

  public static int app_name_alibaba = 2131755047;

  public static int app_name_baidu_map = 2131755048;

  public static int app_name_baidu_netdisk = 2131755049;

  public static int app_name_bili = 2131755050;

  public static int app_name_blued = 2131755051;

  public static int app_name_classin = 2131755052;

  public static int app_name_feishu = 2131755053;

  public static int app_name_idlefish = 2131755054;

  public static int app_name_kuaiya = 2131755055;

  public static int app_name_liantong = 2131755056;

  public static int app_name_momo = 2131755057;

  public static int app_name_soul = 2131755058;

  public static int app_name_team_talk = 2131755059;

  public static int app_name_tim = 2131755060;

  public static int app_name_weibo = 2131755061;

  public static int app_name_zhidao = 2131755062;

  public static int app_permission_camera_content = 2131755063;

  public static int app_select_dialog_title = 2131755064;

  public static int appbar_scrolling_view_behavior = 2131755065;

  public static int application_initials = 2131755066;

  public static int ask_xiaobu = 2131755067;

  public static int baidu = 2131755068;

  public static int bank_email = 2131755069;

  public static int bank_icbc = 2131755070;

  public static int bluetooth = 2131755071;

  public static int bottom_recommended_header_title = 2131755072;

  public static int bottom_sheet_behavior = 2131755073;

  public static int bottomsheet_action_expand_halfway = 2131755074;

  /**
   * byteShort and byteSpeed come after bottomsheet_action_expand_halfway because 'y' sorts above
   * 'o'. Within the pair, 'h' sorts below 'p', so Short takes 2131755075 and Speed takes
   * 2131755076.
   */
  public static int byteShort = 2131755075;

  public static int byteSpeed = 2131755076;

  public static int camera_unit_auth_code = 2131755077;

  /**
   * The standalone cancel holds 2131755078. Names that look alike, such as dialog_cancel,
   * coui_search_view_cancel or toolbar_cancel, are separate entries with unrelated ids, and only
   * their full spelling decides where each one sits.
   */
  public static int cancel = 2131755078;

  public static int change_choose = 2131755079;

  public static int character_counter_content_description = 2131755080;

  public static int character_counter_overflowed_content_description = 2131755081;

  public static int character_counter_pattern = 2131755082;

  public static int chip_text = 2131755083;

  public static int clear_text_end_icon_content_description = 2131755084;

  public static int coe_bottom_tips = 2131755085;

  public static int color_support_value = 2131755086;

  public static int coloros_ep_is_version_latest = 2131755087;

  public static int coloros_ep_update = 2131755088;

  public static int coloros_ep_update_immediately = 2131755089;

  public static int coloros_ep_version_desc_title = 2131755090;

  public static int coloros_ep_version_size_title = 2131755091;

  public static int coloros_ep_version_title = 2131755092;

  public static int coloros_ep_version_update = 2131755093;

  public static int content_drag = 2131755094;

  public static int content_drag_summary = 2131755095;

  public static int content_portal_user_agree_text = 2131755096;

  public static int content_portal_user_disagree_text = 2131755097;

  public static int content_portal_user_ep_privacy_title = 2131755098;

  public static int content_portal_user_instruction_view_details = 2131755099;

  public static int content_portal_user_instruction_welcome = 2131755100;

  public static int content_portal_user_instructions = 2131755101;

  public static int content_portal_user_instructions1 = 2131755102;

  public static int content_portal_user_instructions1_new = 2131755103;

  public static int content_portal_user_instructions2 = 2131755104;

  public static int content_type_not_supported = 2131755105;

  public static int zalviro_reminder_text = 2131755106;

  /**
   * A worked check of the position rule: copy is the field at zero-based position 99, so its id is
   * 2131755008 + 99 = 2131755107, which is the value assigned.
   */
  public static int copy = 2131755107;

  /**
   * Ten coui_accessibility_ fields start here, ids 2131755108 to 2131755117. 'coui' sorts after
   * 'copy' because 'u' is above 'p', and the run ends before coui_allow_text because the 'c' of
   * accessibility sorts below 'l'.
   */
  public static int coui_accessibility_checked = 2131755108;

  public static int coui_accessibility_chosen = 2131755109;

  public static int coui_accessibility_partchecked = 2131755110;

  public static int coui_accessibility_select = 2131755111;

  /**
   * select_all falls between select and selected because the underscore's code, 95, is below that
   * of 'e', 101. So ids 2131755111, 2131755112 and 2131755113 go to select, select_all and
   * selected, in that order.
   */
  public static int coui_accessibility_select_all = 2131755112;

  public static int coui_accessibility_selected = 2131755113;

  public static int coui_accessibility_switch = 2131755114;

  public static int coui_accessibility_unchecked = 2131755115;

  public static int coui_accessibility_unchosen = 2131755116;

  public static int coui_accessibility_unselected = 2131755117;

  public static int coui_allow_text = 2131755118;

  public static int coui_inputview_hide_password_description = 2131755119;

  public static int coui_inputview_show_password_description = 2131755120;

  public static int coui_install_download_progress_textview = 2131755121;

  public static int coui_install_load_progress_apostrophe = 2131755122;

  public static int coui_loading_rotating_json = 2131755123;

  public static int coui_loading_rotating_json_dark = 2131755124;

  public static int coui_loading_rotating_json_light = 2131755125;

  public static int coui_loading_view_access_string = 2131755126;

  public static int coui_lock_screen_next_button_description = 2131755127;

  /**
   * Variants are ordered by the text after the shared part, so large_dark_json (2131755128) comes
   * before large_json (2131755129) and large_light_json (2131755130), since 'd' < 'j' < 'l'; the
   * small_ group repeats that pattern three ids later.
   */
  public static int coui_lottie_loading_large_dark_json = 2131755128;

  public static int coui_lottie_loading_large_json = 2131755129;

  public static int coui_lottie_loading_large_light_json = 2131755130;

  public static int coui_lottie_loading_small_dark_json = 2131755131;

  public static int coui_lottie_loading_small_json = 2131755132;

  public static int coui_lottie_loading_small_light_json = 2131755133;

  public static int coui_panel_please_input_text = 2131755134;

  public static int coui_preference_catagory_delete_button_description = 2131755135;

  public static int coui_reject_text = 2131755136;

  public static int coui_search_clear_button_description = 2131755137;

  public static int coui_search_edit_box_description = 2131755138;

  public static int coui_search_share_button_description = 2131755139;

  public static int coui_search_view_cancel = 2131755140;

  public static int coui_search_view_text = 2131755141;

  public static int coui_security_alertdailog_privacy = 2131755142;

  public static int coui_security_alertdailog_statement = 2131755143;

  public static int coui_security_alertdialog_checkbox_msg = 2131755144;

  public static int coui_slide_delete = 2131755145;

  public static int coui_toolbar_navigation_back = 2131755146;

  /**
   * The 26 single-letter entries a to z form one gapless run, 2131755147 through 2131755172, so a
   * letter's id equals the id of a plus the letter's offset from 'a'. For 'f' that is 2131755147 +
   * 5 = 2131755152, matching its field. That arithmetic holds only while no name is placed inside
   * the run.
   */
  public static int coui_touchsearch_character_a = 2131755147;

  public static int coui_touchsearch_character_b = 2131755148;

  public static int coui_touchsearch_character_c = 2131755149;

  public static int coui_touchsearch_character_d = 2131755150;

  public static int coui_touchsearch_character_e = 2131755151;

  public static int coui_touchsearch_character_f = 2131755152;

  public static int coui_touchsearch_character_g = 2131755153;

  public static int coui_touchsearch_character_h = 2131755154;

  public static int coui_touchsearch_character_i = 2131755155;

  public static int coui_touchsearch_character_j = 2131755156;

  public static int coui_touchsearch_character_k = 2131755157;

  public static int coui_touchsearch_character_l = 2131755158;

  public static int coui_touchsearch_character_m = 2131755159;

  public static int coui_touchsearch_character_n = 2131755160;

  public static int coui_touchsearch_character_o = 2131755161;

  public static int coui_touchsearch_character_p = 2131755162;

  public static int coui_touchsearch_character_q = 2131755163;

  public static int coui_touchsearch_character_r = 2131755164;

  public static int coui_touchsearch_character_s = 2131755165;

  public static int coui_touchsearch_character_t = 2131755166;

  public static int coui_touchsearch_character_u = 2131755167;

  public static int coui_touchsearch_character_v = 2131755168;

  public static int coui_touchsearch_character_w = 2131755169;

  public static int coui_touchsearch_character_x = 2131755170;

  public static int coui_touchsearch_character_y = 2131755171;

  public static int coui_touchsearch_character_z = 2131755172;

  /**
   * Follows the letter run because 'd' sorts above 'c', and description comes before dot because
   * 'e' is below 'o'.
   */
  public static int coui_touchsearch_description = 2131755173;

  public static int coui_touchsearch_dot = 2131755174;

  public static int coui_view_inflater_class = 2131755175;

  public static int coui_voice_input_description = 2131755176;

  public static int create_gallery = 2131755177;

  public static int create_note = 2131755178;

  public static int custom_application_toast_message = 2131755179;

  public static int def = 2131755180;

  /**
   * dialog_cancel gets 2131755181, while the standalone cancel earlier holds 2131755078. Code that
   * needs one of them must name that exact field, because neither value can be derived from the
   * other.
   */
  public static int dialog_cancel = 2131755181;

  public static int dialog_ok = 2131755182;

  public static int dialog_text_title = 2131755183;

  public static int dialog_tool_copy = 2131755184;

  public static int dialog_tool_copy_all = 2131755185;

  public static int dialog_tool_search = 2131755186;

  public static int dingding = 2131755187;

  public static int done = 2131755188;

  public static int download_ai_detect_title = 2131755189;

  public static int error_icon_content_description = 2131755190;

  /**
   * Seven fields whose number words sort as text, so their ids follow the spelling, not the count.
   * one gets 2131755193 and two gets 2131755197, while five and four come first at 2131755191 and
   * 2131755192.
   */
  public static int evil_class_five = 2131755191;

  public static int evil_class_four = 2131755192;

  public static int evil_class_one = 2131755193;

  public static int evil_class_seven = 2131755194;

  public static int evil_class_six = 2131755195;

  public static int evil_class_three = 2131755196;

  public static int evil_class_two = 2131755197;

  public static int expand_button_title = 2131755198;

  public static int exposed_dropdown_menu_content_description = 2131755199;

  public static int fab_transformation_scrim_behavior = 2131755200;

  public static int fab_transformation_sheet_behavior = 2131755201;

  public static int fast_scroller_dots = 2131755202;

  public static int frequency_of_application_usage = 2131755203;

  public static int frequency_of_service_usage = 2131755204;

  public static int ghi = 2131755205;

  /**
   * The capital B in gigaByteSpeed (code 66) sorts below the lower-case b in gigabyteShort (98),
   * so here Speed comes before Short, the reverse of the byteShort and byteSpeed pair. The kilo,
   * mega, peta and tera pairs follow the same capital-first order.
   */
  public static int gigaByteSpeed = 2131755206;

  public static int gigabyteShort = 2131755207;

  public static int hide_bottom_view_on_scroll_behavior = 2131755208;

  public static int icon_content_description = 2131755209;

  public static int iphone_mutual_transfer = 2131755210;

  public static int iphone_mutual_transfer_new = 2131755211;

  public static int iphone_mutual_transfer_renew = 2131755212;

  public static int item_view_role_description = 2131755213;

  public static int jingdong = 2131755214;

  public static int jkl = 2131755215;

  public static int kiloByteSpeed = 2131755216;

  public static int kilobyteShort = 2131755217;

  public static int kuaishou = 2131755218;

  public static int kuaishouQuick = 2131755219;

  public static int label = 2131755220;

  public static int loading = 2131755221;

  public static int loading_button_dots = 2131755222;

  /**
   * m3_ names come before material_ names because the digit '3' (code 51) sorts below every
   * letter. The fifteen m3_ fields run from 2131755223 to 2131755237.
   */
  public static int m3_ref_typeface_brand_medium = 2131755223;

  public static int m3_ref_typeface_brand_regular = 2131755224;

  public static int m3_ref_typeface_plain_medium = 2131755225;

  public static int m3_ref_typeface_plain_regular = 2131755226;

  /**
   * easing_emphasized comes before its _accelerate, _decelerate and _path_data forms by the prefix
   * rule. Those three follow one another by their first differing letter: 'a', then 'd', then 'p'.
   */
  public static int m3_sys_motion_easing_emphasized = 2131755227;

  public static int m3_sys_motion_easing_emphasized_accelerate = 2131755228;

  public static int m3_sys_motion_easing_emphasized_decelerate = 2131755229;

  public static int m3_sys_motion_easing_emphasized_path_data = 2131755230;

  public static int m3_sys_motion_easing_legacy = 2131755231;

  public static int m3_sys_motion_easing_legacy_accelerate = 2131755232;

  public static int m3_sys_motion_easing_legacy_decelerate = 2131755233;

  public static int m3_sys_motion_easing_linear = 2131755234;

  public static int m3_sys_motion_easing_standard = 2131755235;

  public static int m3_sys_motion_easing_standard_accelerate = 2131755236;

  public static int m3_sys_motion_easing_standard_decelerate = 2131755237;

  public static int material_clock_display_divider = 2131755238;

  public static int material_clock_toggle_content_description = 2131755239;

  public static int material_hour_selection = 2131755240;

  public static int material_hour_suffix = 2131755241;

  public static int material_minute_selection = 2131755242;

  public static int material_minute_suffix = 2131755243;

  public static int material_motion_easing_accelerated = 2131755244;

  public static int material_motion_easing_decelerated = 2131755245;

  public static int material_motion_easing_emphasized = 2131755246;

  public static int material_motion_easing_linear = 2131755247;

  public static int material_motion_easing_standard = 2131755248;

  public static int material_slider_range_end = 2131755249;

  public static int material_slider_range_start = 2131755250;

  public static int material_timepicker_am = 2131755251;

  public static int material_timepicker_clock_mode_description = 2131755252;

  public static int material_timepicker_hour = 2131755253;

  public static int material_timepicker_minute = 2131755254;

  public static int material_timepicker_pm = 2131755255;

  public static int material_timepicker_select_time = 2131755256;

  public static int material_timepicker_text_input_mode_description = 2131755257;

  public static int megaByteSpeed = 2131755258;

  public static int megabyteShort = 2131755259;

  public static int meituan = 2131755260;

  public static int minus_content = 2131755261;

  public static int mno = 2131755262;

  public static int more_time_download = 2131755263;

  public static int most_time_download = 2131755264;

  /**
   * mtrl_ names follow most_time_download because 't' sorts above 'o', so the whole mtrl_ block
   * begins at 2131755265.
   */
  public static int mtrl_badge_numberless_content_description = 2131755265;

  public static int mtrl_chip_close_icon_content_description = 2131755266;

  public static int mtrl_exceed_max_badge_number_content_description = 2131755267;

  public static int mtrl_exceed_max_badge_number_suffix = 2131755268;

  /**
   * Thirty-one mtrl_picker_ fields start here and run from 2131755269 to 2131755299;
   * mtrl_timepicker_confirm follows them because 't' sorts above 'p'.
   */
  public static int mtrl_picker_a11y_next_month = 2131755269;

  public static int mtrl_picker_a11y_prev_month = 2131755270;

  public static int mtrl_picker_announce_current_selection = 2131755271;

  public static int mtrl_picker_cancel = 2131755272;

  public static int mtrl_picker_confirm = 2131755273;

  public static int mtrl_picker_date_header_selected = 2131755274;

  public static int mtrl_picker_date_header_title = 2131755275;

  public static int mtrl_picker_date_header_unselected = 2131755276;

  public static int mtrl_picker_day_of_week_column_header = 2131755277;

  public static int mtrl_picker_invalid_format = 2131755278;

  public static int mtrl_picker_invalid_format_example = 2131755279;

  public static int mtrl_picker_invalid_format_use = 2131755280;

  public static int mtrl_picker_invalid_range = 2131755281;

  public static int mtrl_picker_navigate_to_year_description = 2131755282;

  public static int mtrl_picker_out_of_range = 2131755283;

  public static int mtrl_picker_range_header_only_end_selected = 2131755284;

  public static int mtrl_picker_range_header_only_start_selected = 2131755285;

  public static int mtrl_picker_range_header_selected = 2131755286;

  public static int mtrl_picker_range_header_title = 2131755287;

  public static int mtrl_picker_range_header_unselected = 2131755288;

  public static int mtrl_picker_save = 2131755289;

  public static int mtrl_picker_text_input_date_hint = 2131755290;

  public static int mtrl_picker_text_input_date_range_end_hint = 2131755291;

  public static int mtrl_picker_text_input_date_range_start_hint = 2131755292;

  public static int mtrl_picker_text_input_day_abbr = 2131755293;

  public static int mtrl_picker_text_input_month_abbr = 2131755294;

  public static int mtrl_picker_text_input_year_abbr = 2131755295;

  public static int mtrl_picker_toggle_to_calendar_input_mode = 2131755296;

  public static int mtrl_picker_toggle_to_day_selection = 2131755297;

  public static int mtrl_picker_toggle_to_text_input_mode = 2131755298;

  public static int mtrl_picker_toggle_to_year_selection = 2131755299;

  public static int mtrl_timepicker_confirm = 2131755300;

  public static int need_install_ali = 2131755301;

  public static int need_install_app = 2131755302;

  public static int need_install_app_default = 2131755303;

  public static int need_install_dy = 2131755304;

  public static int need_install_tb = 2131755305;

  public static int need_install_wx = 2131755306;

  /**
   * The new_privacy_policy_domestic_ names carry suffixes 14, 22, 24 and 44, with ids 2131755307
   * to 2131755310. Each is a separate name from the privacy_policy_domestic_ field with the same
   * number, which holds a different id; for 14 that is 2131755354.
   */
  public static int new_privacy_policy_domestic_14 = 2131755307;

  public static int new_privacy_policy_domestic_22 = 2131755308;

  public static int new_privacy_policy_domestic_24 = 2131755309;

  public static int new_privacy_policy_domestic_44 = 2131755310;

  public static int no_service = 2131755311;

  public static int no_wifi = 2131755312;

  public static int not_added = 2131755313;

  public static int not_set = 2131755314;

  public static int open = 2131755315;

  public static int opening_please_wait = 2131755316;

  public static int oplus_search_custom_keywords1 = 2131755317;

  public static int oplus_search_keywords = 2131755318;

  public static int oplus_search_keywords1 = 2131755319;

  public static int oplus_search_keywords2 = 2131755320;

  public static int oplus_search_keywords3 = 2131755321;

  public static int oplus_search_keywords4 = 2131755322;

  public static int oplus_search_keywords5 = 2131755323;

  public static int oplus_search_screen_title = 2131755324;

  public static int oplus_search_summary = 2131755325;

  public static int oplus_search_title = 2131755326;

  public static int password_toggle_content_description = 2131755327;

  /**
   * The four path_password_ entries sort as eye, eye_mask_strike_through, eye_mask_visible, then
   * strike_through. The mask pair splits at 's' versus 'v', and eye comes first by the prefix
   * rule.
   */
  public static int path_password_eye = 2131755328;

  public static int path_password_eye_mask_strike_through = 2131755329;

  public static int path_password_eye_mask_visible = 2131755330;

  public static int path_password_strike_through = 2131755331;

  public static int payment = 2131755332;

  public static int permission_camera_title = 2131755333;

  public static int permission_image_title = 2131755334;

  public static int permission_key = 2131755335;

  public static int petaByteSpeed = 2131755336;

  public static int petabyteShort = 2131755337;

  public static int pinduoduo = 2131755338;

  public static int platform_key = 2131755339;

  public static int platform_o_sdk_value = 2131755340;

  public static int plus_content = 2131755341;

  public static int pqrs = 2131755342;

  public static int preference_copied = 2131755343;

  public static int privacy = 2131755344;

  /**
   * privacy_policy_3_1 and privacy_policy_4_1 come before the domestic and export series because
   * digits sort below letters. Each plain name comes before its _domestic form by the prefix rule.
   */
  public static int privacy_policy_3_1 = 2131755345;

  public static int privacy_policy_3_1_domestic = 2131755346;

  public static int privacy_policy_4_1 = 2131755347;

  public static int privacy_policy_4_1_domestic = 2131755348;

  /**
   * The forty-nine domestic entries sort as text, so the order is 1, 10 to 19, 2, 20 to 29 and so
   * on, with 5 to 9 last. An id cannot be computed from the suffix: domestic_1 is 2131755349 but
   * domestic_2 is 2131755360, eleven higher, because ten two-digit names sit between them.
   */
  public static int privacy_policy_domestic_1 = 2131755349;

  public static int privacy_policy_domestic_10 = 2131755350;

  public static int privacy_policy_domestic_11 = 2131755351;

  public static int privacy_policy_domestic_12 = 2131755352;

  public static int privacy_policy_domestic_13 = 2131755353;

  public static int privacy_policy_domestic_14 = 2131755354;

  public static int privacy_policy_domestic_15 = 2131755355;

  public static int privacy_policy_domestic_16 = 2131755356;

  public static int privacy_policy_domestic_17 = 2131755357;

  public static int privacy_policy_domestic_18 = 2131755358;

  public static int privacy_policy_domestic_19 = 2131755359;

  public static int privacy_policy_domestic_2 = 2131755360;

  public static int privacy_policy_domestic_20 = 2131755361;

  public static int privacy_policy_domestic_21 = 2131755362;

  public static int privacy_policy_domestic_22 = 2131755363;

  public static int privacy_policy_domestic_23 = 2131755364;

  public static int privacy_policy_domestic_24 = 2131755365;

  public static int privacy_policy_domestic_25 = 2131755366;

  public static int privacy_policy_domestic_26 = 2131755367;

  public static int privacy_policy_domestic_27 = 2131755368;

  public static int privacy_policy_domestic_28 = 2131755369;

  public static int privacy_policy_domestic_29 = 2131755370;

  public static int privacy_policy_domestic_3 = 2131755371;

  public static int privacy_policy_domestic_30 = 2131755372;

  public static int privacy_policy_domestic_31 = 2131755373;

  public static int privacy_policy_domestic_32 = 2131755374;

  public static int privacy_policy_domestic_33 = 2131755375;

  public static int privacy_policy_domestic_34 = 2131755376;

  public static int privacy_policy_domestic_35 = 2131755377;

  public static int privacy_policy_domestic_36 = 2131755378;

  public static int privacy_policy_domestic_37 = 2131755379;

  public static int privacy_policy_domestic_38 = 2131755380;

  public static int privacy_policy_domestic_39 = 2131755381;

  public static int privacy_policy_domestic_4 = 2131755382;

  public static int privacy_policy_domestic_40 = 2131755383;

  public static int privacy_policy_domestic_41 = 2131755384;

  public static int privacy_policy_domestic_42 = 2131755385;

  public static int privacy_policy_domestic_43 = 2131755386;

  public static int privacy_policy_domestic_44 = 2131755387;

  public static int privacy_policy_domestic_45 = 2131755388;

  public static int privacy_policy_domestic_46 = 2131755389;

  public static int privacy_policy_domestic_47 = 2131755390;

  public static int privacy_policy_domestic_48 = 2131755391;

  public static int privacy_policy_domestic_49 = 2131755392;

  public static int privacy_policy_domestic_5 = 2131755393;

  public static int privacy_policy_domestic_6 = 2131755394;

  public static int privacy_policy_domestic_7 = 2131755395;

  public static int privacy_policy_domestic_8 = 2131755396;

  /**
   * domestic_9 ends the series at 2131755397 even though 49 is the largest suffix, because '9' is
   * the highest leading digit.
   */
  public static int privacy_policy_domestic_9 = 2131755397;

  /**
   * The export series has eighty-six names in the same text order. 47_1 lands between 46 and 48
   * because, after the shared '4', its '7' sorts above '6' and below '8', and the series closes
   * with export_9 at 2131755483.
   */
  public static int privacy_policy_export_1 = 2131755398;

  public static int privacy_policy_export_10 = 2131755399;

  public static int privacy_policy_export_11 = 2131755400;

  public static int privacy_policy_export_12 = 2131755401;

  public static int privacy_policy_export_13 = 2131755402;

  public static int privacy_policy_export_14 = 2131755403;

  public static int privacy_policy_export_15 = 2131755404;

  public static int privacy_policy_export_16 = 2131755405;

  public static int privacy_policy_export_17 = 2131755406;

  public static int privacy_policy_export_18 = 2131755407;

  public static int privacy_policy_export_19 = 2131755408;

  public static int privacy_policy_export_2 = 2131755409;

  public static int privacy_policy_export_20 = 2131755410;

  public static int privacy_policy_export_21 = 2131755411;

  public static int privacy_policy_export_22 = 2131755412;

  public static int privacy_policy_export_23 = 2131755413;

  public static int privacy_policy_export_24 = 2131755414;

  public static int privacy_policy_export_25 = 2131755415;

  public static int privacy_policy_export_26 = 2131755416;

  public static int privacy_policy_export_27 = 2131755417;

  public static int privacy_policy_export_28 = 2131755418;

  public static int privacy_policy_export_29 = 2131755419;

  public static int privacy_policy_export_3 = 2131755420;

  public static int privacy_policy_export_30 = 2131755421;

  public static int privacy_policy_export_31 = 2131755422;

  public static int privacy_policy_export_32 = 2131755423;

  public static int privacy_policy_export_33 = 2131755424;

  public static int privacy_policy_export_34 = 2131755425;

  public static int privacy_policy_export_35 = 2131755426;

  public static int privacy_policy_export_36 = 2131755427;

  public static int privacy_policy_export_37 = 2131755428;

  public static int privacy_policy_export_38 = 2131755429;

  public static int privacy_policy_export_39 = 2131755430;

  public static int privacy_policy_export_4 = 2131755431;

  public static int privacy_policy_export_40 = 2131755432;

  public static int privacy_policy_export_41 = 2131755433;

  public static int privacy_policy_export_42 = 2131755434;

  public static int privacy_policy_export_43 = 2131755435;

  public static int privacy_policy_export_44 = 2131755436;

  public static int privacy_policy_export_45 = 2131755437;

  public static int privacy_policy_export_46 = 2131755438;

  public static int privacy_policy_export_47_1 = 2131755439;

  public static int privacy_policy_export_48 = 2131755440;

  public static int privacy_policy_export_49 = 2131755441;

  public static int privacy_policy_export_5 = 2131755442;

  public static int privacy_policy_export_50 = 2131755443;

  public static int privacy_policy_export_51 = 2131755444;

  public static int privacy_policy_export_52 = 2131755445;

  public static int privacy_policy_export_53 = 2131755446;

  public static int privacy_policy_export_54 = 2131755447;

  public static int privacy_policy_export_55 = 2131755448;

  public static int privacy_policy_export_56 = 2131755449;

  public static int privacy_policy_export_57 = 2131755450;

  public static int privacy_policy_export_58 = 2131755451;

  public static int privacy_policy_export_59 = 2131755452;

  public static int privacy_policy_export_6 = 2131755453;

  public static int privacy_policy_export_60 = 2131755454;

  public static int privacy_policy_export_61 = 2131755455;

  public static int privacy_policy_export_62 = 2131755456;

  public static int privacy_policy_export_63 = 2131755457;

  public static int privacy_policy_export_64 = 2131755458;

  public static int privacy_policy_export_65 = 2131755459;

  public static int privacy_policy_export_66 = 2131755460;

  public static int privacy_policy_export_67 = 2131755461;

  public static int privacy_policy_export_68 = 2131755462;

  public static int privacy_policy_export_69 = 2131755463;

  public static int privacy_policy_export_7 = 2131755464;

  public static int privacy_policy_export_70 = 2131755465;

  public static int privacy_policy_export_71 = 2131755466;

  public static int privacy_policy_export_72 = 2131755467;

  public static int privacy_policy_export_73 = 2131755468;

  public static int privacy_policy_export_74 = 2131755469;

  public static int privacy_policy_export_75 = 2131755470;

  public static int privacy_policy_export_76 = 2131755471;

  public static int privacy_policy_export_77 = 2131755472;

  public static int privacy_policy_export_78 = 2131755473;

  public static int privacy_policy_export_79 = 2131755474;

  public static int privacy_policy_export_8 = 2131755475;

  public static int privacy_policy_export_80 = 2131755476;

  public static int privacy_policy_export_81 = 2131755477;

  public static int privacy_policy_export_82 = 2131755478;

  public static int privacy_policy_export_83 = 2131755479;

  public static int privacy_policy_export_84 = 2131755480;

  public static int privacy_policy_export_85 = 2131755481;

  public static int privacy_policy_export_86 = 2131755482;

  public static int privacy_policy_export_9 = 2131755483;

  public static int qq = 2131755484;

  public static int red_dot_description = 2131755485;

  public static int red_dot_more = 2131755486;

  public static int rembmer_chooice = 2131755487;

  public static int retry = 2131755488;

  public static int safety_monitoring_tips = 2131755489;

  /**
   * Fourteen sau_dialog_ fields, 2131755490 to 2131755503. Within them, the five upgrade_ names
   * follow their next letters e, i, l, n and r, and vername comes last because 'v' is the highest
   * first letter after the shared prefix.
   */
  public static int sau_dialog_description_head = 2131755490;

  public static int sau_dialog_download_install = 2131755491;

  public static int sau_dialog_downloaded_prompt = 2131755492;

  public static int sau_dialog_install_later = 2131755493;

  public static int sau_dialog_install_now = 2131755494;

  public static int sau_dialog_mobile_propmt = 2131755495;

  public static int sau_dialog_new_version = 2131755496;

  public static int sau_dialog_size = 2131755497;

  public static int sau_dialog_upgrade_exit = 2131755498;

  public static int sau_dialog_upgrade_installing = 2131755499;

  public static int sau_dialog_upgrade_later = 2131755500;

  public static int sau_dialog_upgrade_now = 2131755501;

  public static int sau_dialog_upgrade_running = 2131755502;

  public static int sau_dialog_vername = 2131755503;

  /**
   * saved_to_gallery comes before its failed1 and failed2 forms by the prefix rule, and
   * saved_to_temp_storage follows them because 't' sorts above 'g'.
   */
  public static int saved_to_gallery = 2131755504;

  public static int saved_to_gallery_failed1 = 2131755505;

  public static int saved_to_gallery_failed2 = 2131755506;

  public static int saved_to_temp_storage = 2131755507;

  public static int search_menu_title = 2131755508;

  public static int search_same = 2131755509;

  public static int setting = 2131755510;

  public static int setting_app_name = 2131755511;

  public static int setting_custom_application_subtitle = 2131755512;

  public static int setting_mainTitle = 2131755513;

  public static int setting_subtitle = 2131755514;

  public static int settings_app_name = 2131755515;

  public static int settings_custom_application = 2131755516;

  public static int shared = 2131755517;

  public static int star_character = 2131755518;

  public static int status_bar_notification_info_overflow = 2131755519;

  public static int storage_permission_content = 2131755520;

  public static int summary_collapsed_preference_list = 2131755521;

  /**
   * The five support_abc_ names are separate from the earlier abc_ names they resemble and carry
   * their own ids. support_abc_searchview_description_clear is 2131755522, while
   * abc_searchview_description_clear is 2131755030, so code must read the exact field it needs.
   */
  public static int support_abc_searchview_description_clear = 2131755522;

  public static int support_abc_searchview_description_search = 2131755523;

  public static int support_abc_searchview_description_submit = 2131755524;

  public static int support_abc_searchview_description_voice = 2131755525;

  public static int support_abc_toolbar_collapse_description = 2131755526;

  /**
   * switch_loading, switch_off and switch_on take 2131755527 to 2131755529. 'l' sorts below 'o',
   * and off comes before on because 'f' is below 'n'.
   */
  public static int switch_loading = 2131755527;

  public static int switch_off = 2131755528;

  public static int switch_on = 2131755529;

  public static int taobao = 2131755530;

  public static int taote = 2131755531;

  public static int tencent_meeting = 2131755532;

  public static int teraByteSpeed = 2131755533;

  public static int terabyteShort = 2131755534;

  public static int tiktok = 2131755535;

  public static int title_select_clone_app = 2131755536;

  public static int toast_copy_msg = 2131755537;

  /**
   * The five toolbar_ names, 2131755538 to 2131755542, are ordered cancel, close, deselect_all,
   * done, select_all. cancel comes before close because 'a' sorts below 'l'.
   */
  public static int toolbar_cancel = 2131755538;

  public static int toolbar_close = 2131755539;

  public static int toolbar_deselect_all = 2131755540;

  public static int toolbar_done = 2131755541;

  public static int toolbar_select_all = 2131755542;

  public static int transfer_station = 2131755543;

  public static int tuv = 2131755544;

  public static int union_back_default = 2131755545;

  public static int unionpay = 2131755546;

  /**
   * v7_preference_ names come before the later v and w names because '7' sorts below every letter,
   * the same rule that puts m3_ before material_.
   */
  public static int v7_preference_off = 2131755547;

  public static int v7_preference_on = 2131755548;

  /**
   * wallet comes before its longer forms, which then order as wallet_one_pay, wallet_op_pay and
   * wallet_real because 'n' sorts below 'p' and 'p' below 'r'. The four take 2131755549 to
   * 2131755552.
   */
  public static int wallet = 2131755549;

  public static int wallet_one_pay = 2131755550;

  public static int wallet_op_pay = 2131755551;

  public static int wallet_real = 2131755552;

  public static int wechat = 2131755553;

  public static int wechat_back_default = 2131755554;

  public static int well_character = 2131755555;

  public static int wxyz = 2131755556;

  /**
   * ymdw, ymdwhm and ymdwshm follow the prefix rule, then 'h' before 's'. The last field, ymdwshm,
   * holds the largest id, 2131755559. An int can hold values up to 2147483647, which leaves
   * 15728088 more ids before overflow if the sequence is extended.
   */
  public static int ymdw = 2131755557;

  public static int ymdwhm = 2131755558;

  public static int ymdwshm = 2131755559;
}
