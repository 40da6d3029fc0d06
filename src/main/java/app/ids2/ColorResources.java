/*
 * Declares one final class holding 1976 public static int fields and nothing else: no methods, no
 * logic, no instance state. Each value equals 2131099648 plus the number of fields declared before
 * it, so the values run from 2131099648 to 2131101623 with no gaps and no repeats. The fields are
 * listed in ASCII order of their names, so capitalised names come first and underscores sort after
 * capitals but before lowercase letters. Callers read a field by name to get its number. Because
 * the fields are not final, each read goes through this class at run time and is not copied into
 * the caller when it is compiled.
 */
package app.ids2;

/**
 * Being final, the class cannot be extended. With no constructor declared, Java supplies a public
 * no-argument one, but an instance would carry nothing because every member is static. The fields
 * receive their values in textual order when the class is first initialized, which happens on the
 * first read of any of them. Since none is final, none is a constant expression, so none can serve
 * as a switch case label.
 */
public final class ColorResources {

/**
 * Index zero of the sequence. Any field's value is 2131099648 plus the count of fields above it.
 * For example, White has 98 fields above it and holds 2131099746, and window_background_color, the
 * last field, has 1975 above it and holds 2131101623. Because the numbering is dense, inserting a
 * name in its sorted place while keeping the pattern moves every later value up by one.
 */
public static int Azure40 = 2131099648;

public static int Azure50 = 2131099649;

public static int AzureVariant = 2131099650;

/**
 * AzureVariantDark follows AzureVariant because a name that is a prefix of a longer one always
 * sorts first. Every Variant/VariantDark pair in this capitalised run (Azure, Blue, Cyan, Green,
 * Mint, Orange, Purple, Red, Violet, Yellow) therefore takes two consecutive numbers, with the
 * Dark form one higher.
 */
public static int AzureVariantDark = 2131099651;

/**
 * Black sits between the Azure and Blue names because "Bla" sorts before "Blu". It is index 4,
 * value 2131099652, right after the four Azure names.
 */
public static int Black = 2131099652;

/**
 * The Blue family has fourteen names, from 2131099653 to 2131099666. Tones 30, 40 and 50 each come
 * directly before their own OpacityNN forms, because the bare name is a prefix of those forms.
 * There is no Blue60 or Blue60Opacity40, so this family is two names shorter than Green and Red.
 */
public static int Blue30 = 2131099653;

public static int Blue30Opacity40 = 2131099654;

public static int Blue40 = 2131099655;

/**
 * Opacity suffixes are compared as text, not as numbers. Here 20, 25, 30, 40 and, after Blue50,
 * 12, 15, 30, 40 happen to match numeric order because all have two digits. The Gray and White
 * opacity runs below have one-digit suffixes, and there text order and numeric order part ways.
 */
public static int Blue40Opacity20 = 2131099656;

public static int Blue40Opacity25 = 2131099657;

public static int Blue40Opacity30 = 2131099658;

public static int Blue40Opacity40 = 2131099659;

/**
 * Blue50 is 2131099660, seven above Blue30, because the Blue30Opacity40 name and the four Blue40
 * opacity names sort between them.
 */
public static int Blue50 = 2131099660;

public static int Blue50Opacity12 = 2131099661;

public static int Blue50Opacity15 = 2131099662;

public static int Blue50Opacity30 = 2131099663;

public static int Blue50Opacity40 = 2131099664;

public static int BlueVariant = 2131099665;

public static int BlueVariantDark = 2131099666;

/**
 * The four Cyan names take 2131099667 to 2131099670 in the same base/base/Variant/VariantDark
 * shape as Azure, Mint, Purple and Violet.
 */
public static int Cyan40 = 2131099667;

public static int Cyan50 = 2131099668;

public static int CyanVariant = 2131099669;

public static int CyanVariantDark = 2131099670;

/**
 * The Gray tones 12, 15, 20, 92, 95 and 98 take 2131099671 to 2131099676. The GrayOpacity names
 * come after all of them because "O" sorts after every digit.
 */
public static int Gray12 = 2131099671;

public static int Gray15 = 2131099672;

public static int Gray20 = 2131099673;

public static int Gray92 = 2131099674;

public static int Gray95 = 2131099675;

public static int Gray98 = 2131099676;

/**
 * The GrayOpacity suffixes run 12, 16, 20, 26, 4, 40, 50, 54, 8, 90, because as text "4" follows
 * "26" and "8" follows "54". GrayOpacity4 therefore holds 2131099681 and GrayOpacity8 holds
 * 2131099685, so a value cannot be worked out from the numeric suffix alone.
 */
public static int GrayOpacity12 = 2131099677;

public static int GrayOpacity16 = 2131099678;

public static int GrayOpacity20 = 2131099679;

public static int GrayOpacity26 = 2131099680;

public static int GrayOpacity4 = 2131099681;

public static int GrayOpacity40 = 2131099682;

public static int GrayOpacity50 = 2131099683;

public static int GrayOpacity54 = 2131099684;

public static int GrayOpacity8 = 2131099685;

public static int GrayOpacity90 = 2131099686;

/**
 * The Green family has sixteen names, 2131099687 to 2131099702. It carries the full suffix set,
 * tones 30, 40, 50 and 60 with their opacity forms plus the two Variant names. Red below repeats
 * exactly this set.
 */
public static int Green30 = 2131099687;

public static int Green30Opacity40 = 2131099688;

public static int Green40 = 2131099689;

public static int Green40Opacity20 = 2131099690;

public static int Green40Opacity25 = 2131099691;

public static int Green40Opacity30 = 2131099692;

public static int Green40Opacity40 = 2131099693;

/**
 * Green50 is 2131099694. Its four opacity forms follow at 2131099695 to 2131099698 before Green60,
 * because "Green50Opacity" extends "Green50" and "5" sorts before "6".
 */
public static int Green50 = 2131099694;

public static int Green50Opacity12 = 2131099695;

public static int Green50Opacity15 = 2131099696;

public static int Green50Opacity30 = 2131099697;

public static int Green50Opacity40 = 2131099698;

public static int Green60 = 2131099699;

public static int Green60Opacity40 = 2131099700;

public static int GreenVariant = 2131099701;

public static int GreenVariantDark = 2131099702;

/**
 * The four Mint names take 2131099703 to 2131099706. "Mint" sorts after "Green" and before
 * "Orange" by its first letter.
 */
public static int Mint40 = 2131099703;

public static int Mint50 = 2131099704;

public static int MintVariant = 2131099705;

public static int MintVariantDark = 2131099706;

/**
 * The Orange family has fifteen names, 2131099707 to 2131099721. Like Green it has a 60 tone, but
 * its tone-40 opacities are 20, 25 and 40 only, with no Orange40Opacity30. So the set of names
 * differs per family and cannot be produced from one fixed list of suffixes.
 */
public static int Orange30 = 2131099707;

public static int Orange30Opacity40 = 2131099708;

public static int Orange40 = 2131099709;

public static int Orange40Opacity20 = 2131099710;

public static int Orange40Opacity25 = 2131099711;

public static int Orange40Opacity40 = 2131099712;

/**
 * Orange50 is 2131099713, six above Orange30, one step closer than in Green, because only three
 * Orange40 opacity names lie between them.
 */
public static int Orange50 = 2131099713;

public static int Orange50Opacity12 = 2131099714;

public static int Orange50Opacity15 = 2131099715;

public static int Orange50Opacity30 = 2131099716;

public static int Orange50Opacity40 = 2131099717;

public static int Orange60 = 2131099718;

public static int Orange60Opacity40 = 2131099719;

public static int OrangeVariant = 2131099720;

public static int OrangeVariantDark = 2131099721;

/**
 * The four Purple names take 2131099722 to 2131099725. "Purple" falls between "Orange" and "Red".
 */
public static int Purple40 = 2131099722;

public static int Purple50 = 2131099723;

public static int PurpleVariant = 2131099724;

public static int PurpleVariantDark = 2131099725;

/**
 * The Red family has sixteen names, 2131099726 to 2131099741, with the same suffix set as Green.
 * Each Red name is therefore Green's counterpart plus 39, for example Red30 2131099726 against
 * Green30 2131099687.
 */
public static int Red30 = 2131099726;

public static int Red30Opacity40 = 2131099727;

public static int Red40 = 2131099728;

public static int Red40Opacity20 = 2131099729;

public static int Red40Opacity25 = 2131099730;

public static int Red40Opacity30 = 2131099731;

public static int Red40Opacity40 = 2131099732;

public static int Red50 = 2131099733;

public static int Red50Opacity12 = 2131099734;

public static int Red50Opacity15 = 2131099735;

public static int Red50Opacity30 = 2131099736;

public static int Red50Opacity40 = 2131099737;

public static int Red60 = 2131099738;

public static int Red60Opacity40 = 2131099739;

public static int RedVariant = 2131099740;

public static int RedVariantDark = 2131099741;

/**
 * The four Violet names take 2131099742 to 2131099745, placed after Red because "V" follows "R".
 */
public static int Violet40 = 2131099742;

public static int Violet50 = 2131099743;

public static int VioletVariant = 2131099744;

public static int VioletVariantDark = 2131099745;

/**
 * White and its nine WhiteOpacity forms take 2131099746 to 2131099755. The suffixes 10, 15, 20,
 * 25, 30, 40, 54, 8, 90 again sort as text, so WhiteOpacity8 (2131099754) comes after
 * WhiteOpacity54 and before WhiteOpacity90.
 */
public static int White = 2131099746;

public static int WhiteOpacity10 = 2131099747;

public static int WhiteOpacity15 = 2131099748;

public static int WhiteOpacity20 = 2131099749;

public static int WhiteOpacity25 = 2131099750;

public static int WhiteOpacity30 = 2131099751;

public static int WhiteOpacity40 = 2131099752;

public static int WhiteOpacity54 = 2131099753;

public static int WhiteOpacity8 = 2131099754;

public static int WhiteOpacity90 = 2131099755;

/**
 * The Yellow family has fifteen names, 2131099756 to 2131099770, with the same suffix set as
 * Orange, so each Yellow name is its Orange counterpart plus 49. It closes the capitalised run at
 * index 122.
 */
public static int Yellow30 = 2131099756;

public static int Yellow30Opacity40 = 2131099757;

public static int Yellow40 = 2131099758;

public static int Yellow40Opacity20 = 2131099759;

public static int Yellow40Opacity25 = 2131099760;

public static int Yellow40Opacity40 = 2131099761;

public static int Yellow50 = 2131099762;

public static int Yellow50Opacity12 = 2131099763;

public static int Yellow50Opacity15 = 2131099764;

public static int Yellow50Opacity30 = 2131099765;

public static int Yellow50Opacity40 = 2131099766;

public static int Yellow60 = 2131099767;

public static int Yellow60Opacity40 = 2131099768;

public static int YellowVariant = 2131099769;

public static int YellowVariantDark = 2131099770;

/**
 * This is the first lowercase name. Every capitalised name sorts before any name that starts with
 * a lowercase letter, so the 123 capitalised names fill indexes 0 to 122 and the lowercase run
 * begins here at 2131099771. The abc_ group that opens it has 25 names and ends at
 * abc_tint_switch_track (2131099795).
 */
public static int abc_background_cache_hint_selector_material_dark = 2131099771;

public static int abc_background_cache_hint_selector_material_light = 2131099772;

public static int abc_btn_colored_borderless_text_material = 2131099773;

public static int abc_btn_colored_text_material = 2131099774;

public static int abc_color_highlight_material = 2131099775;

public static int abc_decor_view_status_guard = 2131099776;

public static int abc_decor_view_status_guard_light = 2131099777;

/**
 * Pairs that differ only in a final _dark or _light sit next to each other here, with _dark one
 * lower, because "dark" sorts before "light". The same holds for the hint_foreground,
 * primary_text_disable_only, primary_text and secondary_text pairs in this group.
 */
public static int abc_hint_foreground_material_dark = 2131099778;

public static int abc_hint_foreground_material_light = 2131099779;

public static int abc_primary_text_disable_only_material_dark = 2131099780;

public static int abc_primary_text_disable_only_material_light = 2131099781;

public static int abc_primary_text_material_dark = 2131099782;

public static int abc_primary_text_material_light = 2131099783;

/**
 * abc_search_url_text (2131099784) precedes its _normal, _pressed and _selected forms (2131099785
 * to 2131099787). A name that is a prefix of others sorts first.
 */
public static int abc_search_url_text = 2131099784;

public static int abc_search_url_text_normal = 2131099785;

public static int abc_search_url_text_pressed = 2131099786;

public static int abc_search_url_text_selected = 2131099787;

public static int abc_secondary_text_material_dark = 2131099788;

public static int abc_secondary_text_material_light = 2131099789;

/**
 * The six abc_tint_ names run btn_checkable, default, edittext, seek_thumb, spinner, switch_track,
 * which is plain letter order of the fourth word. They take 2131099790 to 2131099795.
 */
public static int abc_tint_btn_checkable = 2131099790;

public static int abc_tint_default = 2131099791;

public static int abc_tint_edittext = 2131099792;

public static int abc_tint_seek_thumb = 2131099793;

public static int abc_tint_spinner = 2131099794;

public static int abc_tint_switch_track = 2131099795;

/**
 * accent_material_dark and accent_material_light take 2131099796 and 2131099797. "acc" sorts after
 * "abc" because "c" follows "b".
 */
public static int accent_material_dark = 2131099796;

public static int accent_material_light = 2131099797;

/**
 * al_app_background_color (2131099798) sorts before all_app_bg (2131099799) because at the third
 * character "_" (95) is lower than "l" (108).
 */
public static int al_app_background_color = 2131099798;

public static int all_app_bg = 2131099799;

/**
 * The two androidx_core_ names take 2131099800 and 2131099801. They sort before the app_ names
 * because "n" precedes "p" as the second letter.
 */
public static int androidx_core_ripple_material_light = 2131099800;

public static int androidx_core_secondary_text_default_material_light = 2131099801;

/**
 * The four app_ names take 2131099802 to 2131099805. app_name_text_color precedes
 * app_name_text_shadow_color because the shorter name is a prefix of the longer one.
 */
public static int app_folder_edit_color = 2131099802;

public static int app_icon_default_color = 2131099803;

public static int app_name_text_color = 2131099804;

public static int app_name_text_shadow_color = 2131099805;

/**
 * The background_floating_material pair (2131099806, 2131099807) precedes the background_material
 * pair (2131099808, 2131099809) because "f" sorts before "m".
 */
public static int background_floating_material_dark = 2131099806;

public static int background_floating_material_light = 2131099807;

public static int background_material_dark = 2131099808;

public static int background_material_light = 2131099809;

/**
 * black_alpha80 (2131099810) and blur_cover_color (2131099811) sort after the background_ names by
 * their second letter, "l" against "a".
 */
public static int black_alpha80 = 2131099810;

public static int blur_cover_color = 2131099811;

/**
 * The two bottom_recommended_title_ names take 2131099812 and 2131099813, with "common" before
 * "head".
 */
public static int bottom_recommended_title_common = 2131099812;

public static int bottom_recommended_title_head = 2131099813;

/**
 * The six bright_foreground_ names take 2131099814 to 2131099819 as three dark/light pairs:
 * disabled, inverse, then the plain form. The plain form comes last because "material" sorts after
 * "disabled" and "inverse".
 */
public static int bright_foreground_disabled_material_dark = 2131099814;

public static int bright_foreground_disabled_material_light = 2131099815;

public static int bright_foreground_inverse_material_dark = 2131099816;

public static int bright_foreground_inverse_material_light = 2131099817;

public static int bright_foreground_material_dark = 2131099818;

public static int bright_foreground_material_light = 2131099819;

/**
 * The button_material pair takes 2131099820 and 2131099821, between bright_ and cardview_ by their
 * second letter.
 */
public static int button_material_dark = 2131099820;

public static int button_material_light = 2131099821;

/**
 * The four cardview_ names take 2131099822 to 2131099825, in the order dark_background,
 * light_background, shadow_end_color, shadow_start_color.
 */
public static int cardview_dark_background = 2131099822;

public static int cardview_light_background = 2131099823;

public static int cardview_shadow_end_color = 2131099824;

public static int cardview_shadow_start_color = 2131099825;

public static int checkbox_themeable_attribute_color = 2131099826;

/**
 * The four color_ names take 2131099827 to 2131099830. They sort before the next prefix group,
 * whose names share "color" but continue with "o", because "_" is lower than "o".
 */
public static int color_blue = 2131099827;

public static int color_ep_setting_dot_color = 2131099828;

public static int color_statusbar_bg_tint = 2131099829;

public static int color_transparent = 2131099830;

/**
 * The nine names sharing this prefix take 2131099831 to 2131099839. Within them, the
 * version_text_color_disabled form precedes _enabled because "d" sorts before "e".
 */
public static int coloros_ep_custom_app_icon_bg = 2131099831;

public static int coloros_ep_setting_description_text_color = 2131099832;

public static int coloros_ep_setting_description_title_color = 2131099833;

public static int coloros_ep_version_dialog_desc_text_color = 2131099834;

public static int coloros_ep_version_dialog_title_text_color = 2131099835;

public static int coloros_ep_version_info_text_color = 2131099836;

public static int coloros_ep_version_text_color_disabled = 2131099837;

public static int coloros_ep_version_text_color_enabled = 2131099838;

public static int coloros_panel_corners_bg = 2131099839;

/**
 * common_item_bg_color (2131099840) follows the group above because "com" sorts after "col", and
 * it precedes every coui name because "m" sorts before "u".
 */
public static int common_item_bg_color = 2131099840;

/**
 * This starts the camelCase coui names. An uppercase letter sorts before "_", so every couiXxx
 * name, down to couiYellowTintLightPressed, comes before the first coui_ name. Together they span
 * 2131099841 to 2131100225, which is 385 names. The couiBlue family opens it with 49 names: three
 * Color names, three DarkTint names, ordinal subgroups, then nine Tint names.
 */
public static int couiBlueColorDisableNormal = 2131099841;

public static int couiBlueColorFocusNormal = 2131099842;

public static int couiBlueColorFocusOutlineNormal = 2131099843;

public static int couiBlueDarkTintControlDisabled = 2131099844;

public static int couiBlueDarkTintLightNormal = 2131099845;

public static int couiBlueDarkTintLightPressed = 2131099846;

/**
 * Ordinal words sort alphabetically, not numerically: Fifth, First, Fourth, Second, Third. So
 * couiBlueFifthNormal (2131099852) holds a smaller value than couiBlueFirstNormal (2131099858).
 */
public static int couiBlueFifthBarDisabledColor = 2131099847;

public static int couiBlueFifthColorDisableNormal = 2131099848;

public static int couiBlueFifthColorFocusNormal = 2131099849;

public static int couiBlueFifthColorFocusOutlineNormal = 2131099850;

public static int couiBlueFifthLightNormal = 2131099851;

/**
 * Within Fifth, Normal precedes OnPopupNormal because "N" sorts before "O", and TextHighLight
 * precedes TextNormal because "H" sorts before "N". Fifth has nine names; it is the only ordinal
 * with OnPopupNormal and TextNormal.
 */
public static int couiBlueFifthNormal = 2131099852;

public static int couiBlueFifthOnPopupNormal = 2131099853;

public static int couiBlueFifthTextHighLight = 2131099854;

public static int couiBlueFifthTextNormal = 2131099855;

/**
 * The First subgroup has only four names (BarDisabledColor, LightNormal, Normal, TextHighLight),
 * against seven for Fourth, Second and Third. Its Color names do not exist, so
 * couiBlueFirstBarDisabledColor (2131099856) is followed directly by couiBlueFirstLightNormal.
 */
public static int couiBlueFirstBarDisabledColor = 2131099856;

public static int couiBlueFirstLightNormal = 2131099857;

public static int couiBlueFirstNormal = 2131099858;

public static int couiBlueFirstTextHighLight = 2131099859;

public static int couiBlueFourthBarDisabledColor = 2131099860;

public static int couiBlueFourthColorDisableNormal = 2131099861;

public static int couiBlueFourthColorFocusNormal = 2131099862;

public static int couiBlueFourthColorFocusOutlineNormal = 2131099863;

public static int couiBlueFourthLightNormal = 2131099864;

public static int couiBlueFourthNormal = 2131099865;

public static int couiBlueFourthTextHighLight = 2131099866;

public static int couiBlueSecondBarDisabledColor = 2131099867;

public static int couiBlueSecondColorDisableNormal = 2131099868;

public static int couiBlueSecondColorFocusNormal = 2131099869;

public static int couiBlueSecondColorFocusOutlineNormal = 2131099870;

public static int couiBlueSecondLightNormal = 2131099871;

public static int couiBlueSecondNormal = 2131099872;

public static int couiBlueSecondTextHighLight = 2131099873;

public static int couiBlueThirdBarDisabledColor = 2131099874;

public static int couiBlueThirdColorDisableNormal = 2131099875;

public static int couiBlueThirdColorFocusNormal = 2131099876;

public static int couiBlueThirdColorFocusOutlineNormal = 2131099877;

public static int couiBlueThirdLightNormal = 2131099878;

public static int couiBlueThirdNormal = 2131099879;

public static int couiBlueThirdTextHighLight = 2131099880;

/**
 * The nine Tint names take 2131099881 to 2131099889. The TintColor names precede the TintControl
 * names because "Col" sorts before "Con", and ControlNormalPreferenceBg sits between ControlNormal
 * and ControlPressed as a longer form of ControlNormal.
 */
public static int couiBlueTintColorDisableNormal = 2131099881;

public static int couiBlueTintColorFocusNormal = 2131099882;

public static int couiBlueTintColorFocusOutlineNormal = 2131099883;

public static int couiBlueTintControlDisabled = 2131099884;

public static int couiBlueTintControlNormal = 2131099885;

public static int couiBlueTintControlNormalPreferenceBg = 2131099886;

public static int couiBlueTintControlPressed = 2131099887;

public static int couiBlueTintLightNormal = 2131099888;

public static int couiBlueTintLightPressed = 2131099889;

/**
 * The fourteen couiDefault names form seven adjacent pairs ending in P and R, with P one lower.
 * They run from the BarDisabledColor pair (2131099890, 2131099891) to the TextHighLight pair
 * (2131099902, 2131099903).
 */
public static int couiDefaultBarDisabledColorP = 2131099890;

public static int couiDefaultBarDisabledColorR = 2131099891;

public static int couiDefaultColorDisableNormalP = 2131099892;

public static int couiDefaultColorDisableNormalR = 2131099893;

public static int couiDefaultColorFocusNormalP = 2131099894;

public static int couiDefaultColorFocusNormalR = 2131099895;

public static int couiDefaultColorFocusOutlineNormalP = 2131099896;

public static int couiDefaultColorFocusOutlineNormalR = 2131099897;

public static int couiDefaultPrimaryP = 2131099898;

public static int couiDefaultPrimaryR = 2131099899;

public static int couiDefaultSecondaryP = 2131099900;

public static int couiDefaultSecondaryR = 2131099901;

public static int couiDefaultTextHighLightP = 2131099902;

public static int couiDefaultTextHighLightR = 2131099903;

/**
 * couiGreen has the same 49 suffixes in the same order as couiBlue, so each couiGreen name equals
 * its couiBlue counterpart plus 63. That offset is the 49 Blue names plus the 14 Default names.
 * For example, ColorDisableNormal is 2131099841 for Blue and 2131099904 for Green.
 */
public static int couiGreenColorDisableNormal = 2131099904;

public static int couiGreenColorFocusNormal = 2131099905;

public static int couiGreenColorFocusOutlineNormal = 2131099906;

public static int couiGreenDarkTintControlDisabled = 2131099907;

public static int couiGreenDarkTintLightNormal = 2131099908;

public static int couiGreenDarkTintLightPressed = 2131099909;

public static int couiGreenFifthBarDisabledColor = 2131099910;

public static int couiGreenFifthColorDisableNormal = 2131099911;

public static int couiGreenFifthColorFocusNormal = 2131099912;

public static int couiGreenFifthColorFocusOutlineNormal = 2131099913;

public static int couiGreenFifthLightNormal = 2131099914;

public static int couiGreenFifthNormal = 2131099915;

public static int couiGreenFifthOnPopupNormal = 2131099916;

public static int couiGreenFifthTextHighLight = 2131099917;

public static int couiGreenFifthTextNormal = 2131099918;

public static int couiGreenFirstBarDisabledColor = 2131099919;

public static int couiGreenFirstLightNormal = 2131099920;

public static int couiGreenFirstNormal = 2131099921;

public static int couiGreenFirstTextHighLight = 2131099922;

public static int couiGreenFourthBarDisabledColor = 2131099923;

public static int couiGreenFourthColorDisableNormal = 2131099924;

public static int couiGreenFourthColorFocusNormal = 2131099925;

public static int couiGreenFourthColorFocusOutlineNormal = 2131099926;

public static int couiGreenFourthLightNormal = 2131099927;

public static int couiGreenFourthNormal = 2131099928;

public static int couiGreenFourthTextHighLight = 2131099929;

public static int couiGreenSecondBarDisabledColor = 2131099930;

public static int couiGreenSecondColorDisableNormal = 2131099931;

public static int couiGreenSecondColorFocusNormal = 2131099932;

public static int couiGreenSecondColorFocusOutlineNormal = 2131099933;

public static int couiGreenSecondLightNormal = 2131099934;

public static int couiGreenSecondNormal = 2131099935;

public static int couiGreenSecondTextHighLight = 2131099936;

public static int couiGreenThirdBarDisabledColor = 2131099937;

public static int couiGreenThirdColorDisableNormal = 2131099938;

public static int couiGreenThirdColorFocusNormal = 2131099939;

public static int couiGreenThirdColorFocusOutlineNormal = 2131099940;

public static int couiGreenThirdLightNormal = 2131099941;

public static int couiGreenThirdNormal = 2131099942;

public static int couiGreenThirdTextHighLight = 2131099943;

public static int couiGreenTintColorDisableNormal = 2131099944;

public static int couiGreenTintColorFocusNormal = 2131099945;

public static int couiGreenTintColorFocusOutlineNormal = 2131099946;

public static int couiGreenTintControlDisabled = 2131099947;

public static int couiGreenTintControlNormal = 2131099948;

/**
 * couiGreenTintControlNormalPreferenceBg (2131099949) is present here as in couiBlue, which keeps
 * the 63 offset valid down to couiGreenTintLightPressed (2131099952).
 */
public static int couiGreenTintControlNormalPreferenceBg = 2131099949;

public static int couiGreenTintControlPressed = 2131099950;

public static int couiGreenTintLightNormal = 2131099951;

public static int couiGreenTintLightPressed = 2131099952;

/**
 * couiLoadingViewMediumColor (2131099953) falls between the Green and Orange families because "L"
 * sorts between "G" and "O".
 */
public static int couiLoadingViewMediumColor = 2131099953;

/**
 * couiOrange uses the same layout with 48 names, 2131099954 to 2131100001. Its Tint run has eight
 * names, not the nine of couiBlue, couiGreen and couiRed, because it has no
 * TintControlNormalPreferenceBg. So the offset to a couiBlue counterpart is 113 up to
 * TintControlNormal and 112 after it.
 */
public static int couiOrangeColorDisableNormal = 2131099954;

public static int couiOrangeColorFocusNormal = 2131099955;

public static int couiOrangeColorFocusOutlineNormal = 2131099956;

public static int couiOrangeDarkTintControlDisabled = 2131099957;

public static int couiOrangeDarkTintLightNormal = 2131099958;

public static int couiOrangeDarkTintLightPressed = 2131099959;

public static int couiOrangeFifthBarDisabledColor = 2131099960;

public static int couiOrangeFifthColorDisableNormal = 2131099961;

public static int couiOrangeFifthColorFocusNormal = 2131099962;

public static int couiOrangeFifthColorFocusOutlineNormal = 2131099963;

public static int couiOrangeFifthLightNormal = 2131099964;

public static int couiOrangeFifthNormal = 2131099965;

public static int couiOrangeFifthOnPopupNormal = 2131099966;

public static int couiOrangeFifthTextHighLight = 2131099967;

public static int couiOrangeFifthTextNormal = 2131099968;

public static int couiOrangeFirstBarDisabledColor = 2131099969;

public static int couiOrangeFirstLightNormal = 2131099970;

public static int couiOrangeFirstNormal = 2131099971;

public static int couiOrangeFirstTextHighLight = 2131099972;

public static int couiOrangeFourthBarDisabledColor = 2131099973;

public static int couiOrangeFourthColorDisableNormal = 2131099974;

public static int couiOrangeFourthColorFocusNormal = 2131099975;

public static int couiOrangeFourthColorFocusOutlineNormal = 2131099976;

public static int couiOrangeFourthLightNormal = 2131099977;

public static int couiOrangeFourthNormal = 2131099978;

public static int couiOrangeFourthTextHighLight = 2131099979;

public static int couiOrangeSecondBarDisabledColor = 2131099980;

public static int couiOrangeSecondColorDisableNormal = 2131099981;

public static int couiOrangeSecondColorFocusNormal = 2131099982;

public static int couiOrangeSecondColorFocusOutlineNormal = 2131099983;

public static int couiOrangeSecondLightNormal = 2131099984;

public static int couiOrangeSecondNormal = 2131099985;

public static int couiOrangeSecondTextHighLight = 2131099986;

public static int couiOrangeThirdBarDisabledColor = 2131099987;

public static int couiOrangeThirdColorDisableNormal = 2131099988;

public static int couiOrangeThirdColorFocusNormal = 2131099989;

public static int couiOrangeThirdColorFocusOutlineNormal = 2131099990;

public static int couiOrangeThirdLightNormal = 2131099991;

public static int couiOrangeThirdNormal = 2131099992;

public static int couiOrangeThirdTextHighLight = 2131099993;

public static int couiOrangeTintColorDisableNormal = 2131099994;

public static int couiOrangeTintColorFocusNormal = 2131099995;

public static int couiOrangeTintColorFocusOutlineNormal = 2131099996;

public static int couiOrangeTintControlDisabled = 2131099997;

public static int couiOrangeTintControlNormal = 2131099998;

public static int couiOrangeTintControlPressed = 2131099999;

public static int couiOrangeTintLightNormal = 2131100000;

public static int couiOrangeTintLightPressed = 2131100001;

/**
 * couiRed returns to the 49-name layout of couiBlue, including TintControlNormalPreferenceBg, and
 * spans 2131100002 to 2131100050. Each couiRed name equals its couiBlue counterpart plus 161.
 */
public static int couiRedColorDisableNormal = 2131100002;

public static int couiRedColorFocusNormal = 2131100003;

public static int couiRedColorFocusOutlineNormal = 2131100004;

public static int couiRedDarkTintControlDisabled = 2131100005;

public static int couiRedDarkTintLightNormal = 2131100006;

public static int couiRedDarkTintLightPressed = 2131100007;

public static int couiRedFifthBarDisabledColor = 2131100008;

public static int couiRedFifthColorDisableNormal = 2131100009;

public static int couiRedFifthColorFocusNormal = 2131100010;

public static int couiRedFifthColorFocusOutlineNormal = 2131100011;

public static int couiRedFifthLightNormal = 2131100012;

public static int couiRedFifthNormal = 2131100013;

public static int couiRedFifthOnPopupNormal = 2131100014;

public static int couiRedFifthTextHighLight = 2131100015;

public static int couiRedFifthTextNormal = 2131100016;

public static int couiRedFirstBarDisabledColor = 2131100017;

public static int couiRedFirstLightNormal = 2131100018;

public static int couiRedFirstNormal = 2131100019;

public static int couiRedFirstTextHighLight = 2131100020;

public static int couiRedFourthBarDisabledColor = 2131100021;

public static int couiRedFourthColorDisableNormal = 2131100022;

public static int couiRedFourthColorFocusNormal = 2131100023;

public static int couiRedFourthColorFocusOutlineNormal = 2131100024;

public static int couiRedFourthLightNormal = 2131100025;

public static int couiRedFourthNormal = 2131100026;

public static int couiRedFourthTextHighLight = 2131100027;

public static int couiRedSecondBarDisabledColor = 2131100028;

public static int couiRedSecondColorDisableNormal = 2131100029;

public static int couiRedSecondColorFocusNormal = 2131100030;

public static int couiRedSecondColorFocusOutlineNormal = 2131100031;

public static int couiRedSecondLightNormal = 2131100032;

public static int couiRedSecondNormal = 2131100033;

public static int couiRedSecondTextHighLight = 2131100034;

public static int couiRedThirdBarDisabledColor = 2131100035;

public static int couiRedThirdColorDisableNormal = 2131100036;

public static int couiRedThirdColorFocusNormal = 2131100037;

public static int couiRedThirdColorFocusOutlineNormal = 2131100038;

public static int couiRedThirdLightNormal = 2131100039;

public static int couiRedThirdNormal = 2131100040;

public static int couiRedThirdTextHighLight = 2131100041;

public static int couiRedTintColorDisableNormal = 2131100042;

public static int couiRedTintColorFocusNormal = 2131100043;

public static int couiRedTintColorFocusOutlineNormal = 2131100044;

public static int couiRedTintControlDisabled = 2131100045;

public static int couiRedTintControlNormal = 2131100046;

public static int couiRedTintControlNormalPreferenceBg = 2131100047;

public static int couiRedTintControlPressed = 2131100048;

public static int couiRedTintLightNormal = 2131100049;

public static int couiRedTintLightPressed = 2131100050;

/**
 * couiSingle has 70 names, ten ordinals of seven suffixes each, spanning 2131100051 to 2131100120.
 * The ordinals sort as words: Eighth, Fifth, First, Fourth, Ninth, Second, Seventh, Sixth, Tenth,
 * Third. So couiSingleEighthNormal (2131100056) comes before couiSingleFirstNormal (2131100070).
 */
public static int couiSingleEighthBarDisabledColor = 2131100051;

public static int couiSingleEighthColorDisableNormal = 2131100052;

public static int couiSingleEighthColorFocusNormal = 2131100053;

public static int couiSingleEighthColorFocusOutlineNormal = 2131100054;

public static int couiSingleEighthLightNormal = 2131100055;

public static int couiSingleEighthNormal = 2131100056;

public static int couiSingleEighthTextHighLight = 2131100057;

public static int couiSingleFifthBarDisabledColor = 2131100058;

public static int couiSingleFifthColorDisableNormal = 2131100059;

public static int couiSingleFifthColorFocusNormal = 2131100060;

public static int couiSingleFifthColorFocusOutlineNormal = 2131100061;

public static int couiSingleFifthLightNormal = 2131100062;

public static int couiSingleFifthNormal = 2131100063;

public static int couiSingleFifthTextHighLight = 2131100064;

/**
 * Unlike the hue families, every couiSingle ordinal, First included, carries the same seven
 * suffixes, so each ordinal block is exactly seven values wide. Eighth starts at 2131100051, Fifth
 * at 2131100058 and First at 2131100065.
 */
public static int couiSingleFirstBarDisabledColor = 2131100065;

public static int couiSingleFirstColorDisableNormal = 2131100066;

public static int couiSingleFirstColorFocusNormal = 2131100067;

public static int couiSingleFirstColorFocusOutlineNormal = 2131100068;

public static int couiSingleFirstLightNormal = 2131100069;

public static int couiSingleFirstNormal = 2131100070;

public static int couiSingleFirstTextHighLight = 2131100071;

public static int couiSingleFourthBarDisabledColor = 2131100072;

public static int couiSingleFourthColorDisableNormal = 2131100073;

public static int couiSingleFourthColorFocusNormal = 2131100074;

public static int couiSingleFourthColorFocusOutlineNormal = 2131100075;

public static int couiSingleFourthLightNormal = 2131100076;

public static int couiSingleFourthNormal = 2131100077;

public static int couiSingleFourthTextHighLight = 2131100078;

/**
 * Ninth comes after Fourth and before Second because "N" falls between "F" and "S". Within the S
 * ordinals, Second, Seventh and Sixth sort by their second and third letters.
 */
public static int couiSingleNinthBarDisabledColor = 2131100079;

public static int couiSingleNinthColorDisableNormal = 2131100080;

public static int couiSingleNinthColorFocusNormal = 2131100081;

public static int couiSingleNinthColorFocusOutlineNormal = 2131100082;

public static int couiSingleNinthLightNormal = 2131100083;

public static int couiSingleNinthNormal = 2131100084;

public static int couiSingleNinthTextHighLight = 2131100085;

public static int couiSingleSecondBarDisabledColor = 2131100086;

public static int couiSingleSecondColorDisableNormal = 2131100087;

public static int couiSingleSecondColorFocusNormal = 2131100088;

public static int couiSingleSecondColorFocusOutlineNormal = 2131100089;

public static int couiSingleSecondLightNormal = 2131100090;

public static int couiSingleSecondNormal = 2131100091;

public static int couiSingleSecondTextHighLight = 2131100092;

public static int couiSingleSeventhBarDisabledColor = 2131100093;

public static int couiSingleSeventhColorDisableNormal = 2131100094;

public static int couiSingleSeventhColorFocusNormal = 2131100095;

public static int couiSingleSeventhColorFocusOutlineNormal = 2131100096;

public static int couiSingleSeventhLightNormal = 2131100097;

public static int couiSingleSeventhNormal = 2131100098;

public static int couiSingleSeventhTextHighLight = 2131100099;

public static int couiSingleSixthBarDisabledColor = 2131100100;

public static int couiSingleSixthColorDisableNormal = 2131100101;

public static int couiSingleSixthColorFocusNormal = 2131100102;

public static int couiSingleSixthColorFocusOutlineNormal = 2131100103;

public static int couiSingleSixthLightNormal = 2131100104;

public static int couiSingleSixthNormal = 2131100105;

public static int couiSingleSixthTextHighLight = 2131100106;

/**
 * Tenth precedes Third because "e" sorts before "h". That makes Third the last couiSingle block,
 * 2131100114 to 2131100120.
 */
public static int couiSingleTenthBarDisabledColor = 2131100107;

public static int couiSingleTenthColorDisableNormal = 2131100108;

public static int couiSingleTenthColorFocusNormal = 2131100109;

public static int couiSingleTenthColorFocusOutlineNormal = 2131100110;

public static int couiSingleTenthLightNormal = 2131100111;

public static int couiSingleTenthNormal = 2131100112;

public static int couiSingleTenthTextHighLight = 2131100113;

public static int couiSingleThirdBarDisabledColor = 2131100114;

public static int couiSingleThirdColorDisableNormal = 2131100115;

public static int couiSingleThirdColorFocusNormal = 2131100116;

public static int couiSingleThirdColorFocusOutlineNormal = 2131100117;

public static int couiSingleThirdLightNormal = 2131100118;

public static int couiSingleThirdNormal = 2131100119;

public static int couiSingleThirdTextHighLight = 2131100120;

/**
 * couiSkyBlue, written with a capital B, has 38 names, 2131100121 to 2131100158. Three Color names
 * are followed by the Fifth (nine), First (four), Fourth, Second and Third (seven each) subgroups,
 * and then TintControlNormalPreferenceBg.
 */
public static int couiSkyBlueColorDisableNormal = 2131100121;

public static int couiSkyBlueColorFocusNormal = 2131100122;

public static int couiSkyBlueColorFocusOutlineNormal = 2131100123;

public static int couiSkyBlueFifthBarDisabledColor = 2131100124;

public static int couiSkyBlueFifthColorDisableNormal = 2131100125;

public static int couiSkyBlueFifthColorFocusNormal = 2131100126;

public static int couiSkyBlueFifthColorFocusOutlineNormal = 2131100127;

public static int couiSkyBlueFifthLightNormal = 2131100128;

public static int couiSkyBlueFifthNormal = 2131100129;

public static int couiSkyBlueFifthOnPopupNormal = 2131100130;

public static int couiSkyBlueFifthTextHighLight = 2131100131;

public static int couiSkyBlueFifthTextNormal = 2131100132;

public static int couiSkyBlueFirstBarDisabledColor = 2131100133;

public static int couiSkyBlueFirstLightNormal = 2131100134;

public static int couiSkyBlueFirstNormal = 2131100135;

public static int couiSkyBlueFirstTextHighLight = 2131100136;

public static int couiSkyBlueFourthBarDisabledColor = 2131100137;

public static int couiSkyBlueFourthColorDisableNormal = 2131100138;

public static int couiSkyBlueFourthColorFocusNormal = 2131100139;

public static int couiSkyBlueFourthColorFocusOutlineNormal = 2131100140;

public static int couiSkyBlueFourthLightNormal = 2131100141;

public static int couiSkyBlueFourthNormal = 2131100142;

public static int couiSkyBlueFourthTextHighLight = 2131100143;

public static int couiSkyBlueSecondBarDisabledColor = 2131100144;

public static int couiSkyBlueSecondColorDisableNormal = 2131100145;

public static int couiSkyBlueSecondColorFocusNormal = 2131100146;

public static int couiSkyBlueSecondColorFocusOutlineNormal = 2131100147;

public static int couiSkyBlueSecondLightNormal = 2131100148;

public static int couiSkyBlueSecondNormal = 2131100149;

public static int couiSkyBlueSecondTextHighLight = 2131100150;

public static int couiSkyBlueThirdBarDisabledColor = 2131100151;

public static int couiSkyBlueThirdColorDisableNormal = 2131100152;

public static int couiSkyBlueThirdColorFocusNormal = 2131100153;

public static int couiSkyBlueThirdColorFocusOutlineNormal = 2131100154;

public static int couiSkyBlueThirdLightNormal = 2131100155;

public static int couiSkyBlueThirdNormal = 2131100156;

public static int couiSkyBlueThirdTextHighLight = 2131100157;

/**
 * This is the only Tint-style name spelled with a capital B, so it stays with the SkyBlue run. The
 * DarkTint and other Tint names spell "Skyblue" with a lowercase b, sort after every "SkyBlue"
 * name because "B" sorts before "b", and form a separate run.
 */
public static int couiSkyBlueTintControlNormalPreferenceBg = 2131100158;

/**
 * The lowercase-b Skyblue run has eleven names, 2131100159 to 2131100169: three DarkTint names and
 * eight Tint names. It is kept apart from couiSkyBlue purely by letter case in the sort.
 */
public static int couiSkyblueDarkTintControlDisabled = 2131100159;

public static int couiSkyblueDarkTintLightNormal = 2131100160;

public static int couiSkyblueDarkTintLightPressed = 2131100161;

public static int couiSkyblueTintColorDisableNormal = 2131100162;

public static int couiSkyblueTintColorFocusNormal = 2131100163;

public static int couiSkyblueTintColorFocusOutlineNormal = 2131100164;

public static int couiSkyblueTintControlDisabled = 2131100165;

public static int couiSkyblueTintControlNormal = 2131100166;

public static int couiSkyblueTintControlPressed = 2131100167;

public static int couiSkyblueTintLightNormal = 2131100168;

public static int couiSkyblueTintLightPressed = 2131100169;

/**
 * couiTabIndicatorDisableColor (2131100170) follows the Skyblue names because "T" sorts after "S",
 * and precedes couiText because "a" sorts before "e".
 */
public static int couiTabIndicatorDisableColor = 2131100170;

/**
 * The six couiText...Highlight names take 2131100171 to 2131100176 for Blue, Green, Orange, Red,
 * Skyblue and Yellow. They spell Highlight with a lowercase l, while the hue families use
 * TextHighLight, so the two spellings are distinct names with distinct values.
 */
public static int couiTextBlueHighlight = 2131100171;

public static int couiTextGreenHighlight = 2131100172;

public static int couiTextOrangeHighlight = 2131100173;

public static int couiTextRedHighlight = 2131100174;

public static int couiTextSkyblueHighlight = 2131100175;

public static int couiTextYellowHighlight = 2131100176;

/**
 * couiYellow has 49 names, 2131100177 to 2131100225, like couiBlue. The difference is in its Tint
 * run, which has ControlNormalFg in place of ControlNormalPreferenceBg. Because "Fg" and
 * "PreferenceBg" both extend ControlNormal, both land in the same slot, so couiYellow names equal
 * their couiBlue counterparts plus 336.
 */
public static int couiYellowColorDisableNormal = 2131100177;

public static int couiYellowColorFocusNormal = 2131100178;

public static int couiYellowColorFocusOutlineNormal = 2131100179;

public static int couiYellowDarkTintControlDisabled = 2131100180;

public static int couiYellowDarkTintLightNormal = 2131100181;

public static int couiYellowDarkTintLightPressed = 2131100182;

public static int couiYellowFifthBarDisabledColor = 2131100183;

public static int couiYellowFifthColorDisableNormal = 2131100184;

public static int couiYellowFifthColorFocusNormal = 2131100185;

public static int couiYellowFifthColorFocusOutlineNormal = 2131100186;

public static int couiYellowFifthLightNormal = 2131100187;

public static int couiYellowFifthNormal = 2131100188;

public static int couiYellowFifthOnPopupNormal = 2131100189;

public static int couiYellowFifthTextHighLight = 2131100190;

public static int couiYellowFifthTextNormal = 2131100191;

public static int couiYellowFirstBarDisabledColor = 2131100192;

public static int couiYellowFirstLightNormal = 2131100193;

public static int couiYellowFirstNormal = 2131100194;

public static int couiYellowFirstTextHighLight = 2131100195;

public static int couiYellowFourthBarDisabledColor = 2131100196;

public static int couiYellowFourthColorDisableNormal = 2131100197;

public static int couiYellowFourthColorFocusNormal = 2131100198;

public static int couiYellowFourthColorFocusOutlineNormal = 2131100199;

public static int couiYellowFourthLightNormal = 2131100200;

public static int couiYellowFourthNormal = 2131100201;

public static int couiYellowFourthTextHighLight = 2131100202;

public static int couiYellowSecondBarDisabledColor = 2131100203;

public static int couiYellowSecondColorDisableNormal = 2131100204;

public static int couiYellowSecondColorFocusNormal = 2131100205;

public static int couiYellowSecondColorFocusOutlineNormal = 2131100206;

public static int couiYellowSecondLightNormal = 2131100207;

public static int couiYellowSecondNormal = 2131100208;

public static int couiYellowSecondTextHighLight = 2131100209;

public static int couiYellowThirdBarDisabledColor = 2131100210;

public static int couiYellowThirdColorDisableNormal = 2131100211;

public static int couiYellowThirdColorFocusNormal = 2131100212;

public static int couiYellowThirdColorFocusOutlineNormal = 2131100213;

public static int couiYellowThirdLightNormal = 2131100214;

public static int couiYellowThirdNormal = 2131100215;

public static int couiYellowThirdTextHighLight = 2131100216;

public static int couiYellowTintColorDisableNormal = 2131100217;

public static int couiYellowTintColorFocusNormal = 2131100218;

public static int couiYellowTintColorFocusOutlineNormal = 2131100219;

public static int couiYellowTintControlDisabled = 2131100220;

public static int couiYellowTintControlNormal = 2131100221;

/**
 * ControlNormalFg sorts after ControlNormal as its longer form and before ControlPressed because
 * "N" sorts before "P". That gives it 2131100222.
 */
public static int couiYellowTintControlNormalFg = 2131100222;

public static int couiYellowTintControlPressed = 2131100223;

public static int couiYellowTintLightNormal = 2131100224;

public static int couiYellowTintLightPressed = 2131100225;

/**
 * This starts the coui_ names. "_" sorts after every capital letter, so this group begins only
 * after couiYellowTintLightPressed, at 2131100226. It runs through
 * coui_upload_or_download_paintcolor (2131101003), 778 names in all.
 */
public static int coui_alert_dialog_background_tint = 2131100226;

public static int coui_alert_dialog_background_tint_dark = 2131100227;

public static int coui_alert_dialog_button_color_pressed = 2131100228;

public static int coui_alert_dialog_button_color_tiny = 2131100229;

public static int coui_alert_dialog_button_text_color_tiny = 2131100230;

/**
 * The content and title text colours come as base, _dark, _light triples in consecutive values.
 * For example, the title triple is 2131100234, 2131100235 and 2131100236.
 */
public static int coui_alert_dialog_content_text_color = 2131100231;

public static int coui_alert_dialog_content_text_color_dark = 2131100232;

public static int coui_alert_dialog_content_text_color_light = 2131100233;

public static int coui_alert_dialog_title_text_color = 2131100234;

public static int coui_alert_dialog_title_text_color_dark = 2131100235;

public static int coui_alert_dialog_title_text_color_light = 2131100236;

public static int coui_appbar_default_bg = 2131100237;

public static int coui_arrow_next_color = 2131100238;

public static int coui_autocomplete_text_color = 2131100239;

public static int coui_border = 2131100240;

/**
 * The eight borderless button names take 2131100241 to 2131100248. "color" sorts before "dark", so
 * each plain colour precedes its dark form, and "solid" precedes "text".
 */
public static int coui_borderless_button_solid_color_disabled = 2131100241;

public static int coui_borderless_button_solid_color_normal = 2131100242;

public static int coui_borderless_button_solid_dark_color_disabled = 2131100243;

public static int coui_borderless_button_solid_dark_color_normal = 2131100244;

public static int coui_borderless_button_text_color = 2131100245;

public static int coui_borderless_button_text_color_disabled = 2131100246;

public static int coui_borderless_button_text_dark_color = 2131100247;

public static int coui_borderless_button_text_dark_color_disabled = 2131100248;

/**
 * The button_text_color base, _dark and _selector take 2131100249, 2131100250 and 2131100251.
 * button_warning_color follows at 2131100252 because "text" sorts before "warning".
 */
public static int coui_bottom_alert_dialog_button_text_color = 2131100249;

public static int coui_bottom_alert_dialog_button_text_color_dark = 2131100250;

public static int coui_bottom_alert_dialog_button_text_color_selector = 2131100251;

public static int coui_bottom_alert_dialog_button_warning_color = 2131100252;

public static int coui_bottom_alert_dialog_message_text_color_dark = 2131100253;

public static int coui_bottom_alert_dialog_summary_text_color = 2131100254;

public static int coui_bottom_alert_dialog_summary_text_color_selector = 2131100255;

/**
 * The three bottom_assignment names follow the bottom_alert names because "as" sorts after "al".
 * bottom_sheet follows them because "s" sorts after "a".
 */
public static int coui_bottom_assignment_alert_dialog_button_text_color = 2131100256;

public static int coui_bottom_assignment_alert_dialog_button_text_color_dark = 2131100257;

public static int coui_bottom_assignment_alert_dialog_button_text_color_light = 2131100258;

public static int coui_bottom_sheet_bottom_btn_text_color = 2131100259;

/**
 * The coui_btn_ names, 56 of them from 2131100260 to 2131100315, all precede the coui_button_
 * names because "btn" and "but" differ at the third letter and "n" sorts before "u".
 */
public static int coui_btn_borderless_color = 2131100260;

public static int coui_btn_borderless_text_color = 2131100261;

/**
 * The nine check names take 2131100262 to 2131100270. The color_ forms come first, then
 * dark_color_, then inner_color_ and inner_dark_color_, following the letter order of the word
 * after "check_".
 */
public static int coui_btn_check_color_off_disabled = 2131100262;

public static int coui_btn_check_color_off_normal = 2131100263;

public static int coui_btn_check_color_on_disabled = 2131100264;

public static int coui_btn_check_dark_color_off_disabled = 2131100265;

public static int coui_btn_check_dark_color_off_normal = 2131100266;

public static int coui_btn_check_dark_color_on_disabled = 2131100267;

public static int coui_btn_check_inner_color_on_disabled = 2131100268;

public static int coui_btn_check_inner_color_on_normal = 2131100269;

public static int coui_btn_check_inner_dark_color_on_disabled = 2131100270;

/**
 * The seven default_text names take 2131100271 to 2131100277. The _color forms with the disable
 * suffixes precede the _disabled_color, _normal_color and _pressed_color forms, because "_" after
 * "color" sorts before "disabled".
 */
public static int coui_btn_default_text_color = 2131100271;

public static int coui_btn_default_text_color_disable = 2131100272;

public static int coui_btn_default_text_color_disable_dark = 2131100273;

public static int coui_btn_default_text_color_disable_light = 2131100274;

public static int coui_btn_default_text_disabled_color = 2131100275;

public static int coui_btn_default_text_normal_color = 2131100276;

public static int coui_btn_default_text_pressed_color = 2131100277;

public static int coui_btn_drawable_color_disabled = 2131100278;

/**
 * The eight eye names take 2131100279 to 2131100286. "eye_color" names precede "eye_dark" and
 * "eye_light", which precede "eye_slash", by the letter after "eye_".
 */
public static int coui_btn_eye_color_disabled = 2131100279;

public static int coui_btn_eye_color_normal = 2131100280;

public static int coui_btn_eye_color_pressed = 2131100281;

public static int coui_btn_eye_dark_color_normal = 2131100282;

public static int coui_btn_eye_light_color_normal = 2131100283;

public static int coui_btn_eye_slash_color_left_top = 2131100284;

public static int coui_btn_eye_slash_dark_color_left_top = 2131100285;

public static int coui_btn_eye_slash_light_color_left_top = 2131100286;

public static int coui_btn_large_text_color = 2131100287;

public static int coui_btn_large_text_color_light = 2131100288;

public static int coui_btn_mian_default_text_color = 2131100289;

/**
 * The five part_check names take 2131100290 to 2131100294. They sort after mian and before radio
 * because "p" falls between "m" and "r".
 */
public static int coui_btn_part_check_color_on_disabled = 2131100290;

public static int coui_btn_part_check_inner_color_on_disabled = 2131100291;

public static int coui_btn_part_check_inner_color_on_normal = 2131100292;

public static int coui_btn_part_check_inner_dark_color_on_disabled = 2131100293;

public static int coui_btn_part_check_inner_light_color_on_disabled = 2131100294;

/**
 * The ten radio names take 2131100295 to 2131100304. background_ precedes color_, which precedes
 * dark_, light_ and on_, following the letter order of the word after "radio_".
 */
public static int coui_btn_radio_background_color = 2131100295;

public static int coui_btn_radio_background_dark_color = 2131100296;

public static int coui_btn_radio_color_on = 2131100297;

public static int coui_btn_radio_color_on_disabled = 2131100298;

public static int coui_btn_radio_dark_color_disabled = 2131100299;

public static int coui_btn_radio_dark_color_off = 2131100300;

public static int coui_btn_radio_dark_color_on = 2131100301;

public static int coui_btn_radio_dark_color_on_disabled = 2131100302;

public static int coui_btn_radio_light_color_on_disabled = 2131100303;

public static int coui_btn_radio_on_disabled_bg = 2131100304;

/**
 * secondary (four names), stress (four) and tiny (three) fill 2131100305 to 2131100315 and close
 * the coui_btn_ run.
 */
public static int coui_btn_secondary_text_color = 2131100305;

public static int coui_btn_secondary_text_color_disable = 2131100306;

public static int coui_btn_secondary_text_color_disable_dark = 2131100307;

public static int coui_btn_secondary_text_color_disable_light = 2131100308;

public static int coui_btn_stress_text_color = 2131100309;

public static int coui_btn_stress_text_disabled_color = 2131100310;

public static int coui_btn_stress_text_normal_color = 2131100311;

public static int coui_btn_stress_text_pressed_color = 2131100312;

public static int coui_btn_tiny_default_text_color = 2131100313;

public static int coui_btn_tiny_halfcolor_text_color = 2131100314;

public static int coui_btn_tiny_translate_text_color = 2131100315;

/**
 * The coui_button_ names are 23 names from 2131100316 to 2131100338. main, neutral, second, sub,
 * text, tiny and translate appear in letter order.
 */
public static int coui_button_main_disable = 2131100316;

public static int coui_button_main_disable_text = 2131100317;

public static int coui_button_neutral_color = 2131100318;

public static int coui_button_neutral_color_disable = 2131100319;

public static int coui_button_neutral_color_disable_dark = 2131100320;

public static int coui_button_neutral_color_disable_light = 2131100321;

public static int coui_button_neutral_color_light = 2131100322;

public static int coui_button_second_disable_text = 2131100323;

/**
 * coui_button_sub (2131100324) is followed by its disable, press and text forms.
 * coui_button_sub_text_light sorts after sub_text_disable_light because "l" sorts after "d".
 */
public static int coui_button_sub = 2131100324;

public static int coui_button_sub_disable = 2131100325;

public static int coui_button_sub_disable_light = 2131100326;

public static int coui_button_sub_press = 2131100327;

public static int coui_button_sub_text = 2131100328;

public static int coui_button_sub_text_disable = 2131100329;

public static int coui_button_sub_text_disable_light = 2131100330;

public static int coui_button_sub_text_light = 2131100331;

public static int coui_button_sub_text_press = 2131100332;

public static int coui_button_text_color_disabled = 2131100333;

public static int coui_button_tiny_halfcolor = 2131100334;

public static int coui_button_tiny_halfcolor_disable = 2131100335;

public static int coui_button_tiny_halfcolor_text = 2131100336;

public static int coui_button_tiny_halfcolor_text_disable = 2131100337;

public static int coui_button_translate_color = 2131100338;

/**
 * center_alert_dialog (three), circular progress (three), clickable (four) and code_input (one)
 * take 2131100339 to 2131100349. They sort by the word after "coui_c".
 */
public static int coui_center_alert_dialog_button_text_color = 2131100339;

public static int coui_center_alert_dialog_button_text_color_dark = 2131100340;

public static int coui_center_alert_dialog_button_text_color_light = 2131100341;

public static int coui_circular_progress_shadow_color = 2131100342;

public static int coui_circular_progressbar_default_track_primary_tint = 2131100343;

public static int coui_circular_progressbar_default_track_secondary_tint = 2131100344;

public static int coui_clickable_text_color = 2131100345;

public static int coui_clickable_text_color_disabled = 2131100346;

public static int coui_clickable_text_color_pressed = 2131100347;

public static int coui_clickable_text_color_selected = 2131100348;

public static int coui_code_input_security_circle_color = 2131100349;

/**
 * This starts coui_color_, the largest prefix run: 437 names from 2131100350 to 2131100786. The
 * additional_ names come first as ten hue triples in the order azure, blue, cyan, green, mint,
 * orange, purple, red, violet, yellow. Hue k, counted from 0, has its base at 2131100350 + 3k;
 * yellow, k = 9, is 2131100377.
 */
public static int coui_color_additional_azure = 2131100350;

public static int coui_color_additional_azure_dark = 2131100351;

public static int coui_color_additional_azure_light = 2131100352;

public static int coui_color_additional_blue = 2131100353;

public static int coui_color_additional_blue_dark = 2131100354;

public static int coui_color_additional_blue_light = 2131100355;

public static int coui_color_additional_cyan = 2131100356;

public static int coui_color_additional_cyan_dark = 2131100357;

public static int coui_color_additional_cyan_light = 2131100358;

public static int coui_color_additional_green = 2131100359;

public static int coui_color_additional_green_dark = 2131100360;

public static int coui_color_additional_green_light = 2131100361;

public static int coui_color_additional_mint = 2131100362;

public static int coui_color_additional_mint_dark = 2131100363;

public static int coui_color_additional_mint_light = 2131100364;

public static int coui_color_additional_orange = 2131100365;

public static int coui_color_additional_orange_dark = 2131100366;

public static int coui_color_additional_orange_light = 2131100367;

public static int coui_color_additional_purple = 2131100368;

public static int coui_color_additional_purple_dark = 2131100369;

public static int coui_color_additional_purple_light = 2131100370;

public static int coui_color_additional_red = 2131100371;

public static int coui_color_additional_red_dark = 2131100372;

public static int coui_color_additional_red_light = 2131100373;

public static int coui_color_additional_violet = 2131100374;

public static int coui_color_additional_violet_dark = 2131100375;

public static int coui_color_additional_violet_light = 2131100376;

public static int coui_color_additional_yellow = 2131100377;

public static int coui_color_additional_yellow_dark = 2131100378;

public static int coui_color_additional_yellow_light = 2131100379;

/**
 * The assist_ names repeat the additional_ layout exactly, so each assist name equals its
 * additional counterpart plus 30. For example, assist_azure is 2131100380 and assist_yellow is
 * 2131100407.
 */
public static int coui_color_assist_azure = 2131100380;

public static int coui_color_assist_azure_dark = 2131100381;

public static int coui_color_assist_azure_light = 2131100382;

public static int coui_color_assist_blue = 2131100383;

public static int coui_color_assist_blue_dark = 2131100384;

public static int coui_color_assist_blue_light = 2131100385;

public static int coui_color_assist_cyan = 2131100386;

public static int coui_color_assist_cyan_dark = 2131100387;

public static int coui_color_assist_cyan_light = 2131100388;

public static int coui_color_assist_green = 2131100389;

public static int coui_color_assist_green_dark = 2131100390;

public static int coui_color_assist_green_light = 2131100391;

public static int coui_color_assist_mint = 2131100392;

public static int coui_color_assist_mint_dark = 2131100393;

public static int coui_color_assist_mint_light = 2131100394;

public static int coui_color_assist_orange = 2131100395;

public static int coui_color_assist_orange_dark = 2131100396;

public static int coui_color_assist_orange_light = 2131100397;

public static int coui_color_assist_purple = 2131100398;

public static int coui_color_assist_purple_dark = 2131100399;

public static int coui_color_assist_purple_light = 2131100400;

public static int coui_color_assist_red = 2131100401;

public static int coui_color_assist_red_dark = 2131100402;

public static int coui_color_assist_red_light = 2131100403;

public static int coui_color_assist_violet = 2131100404;

public static int coui_color_assist_violet_dark = 2131100405;

public static int coui_color_assist_violet_light = 2131100406;

public static int coui_color_assist_yellow = 2131100407;

public static int coui_color_assist_yellow_dark = 2131100408;

public static int coui_color_assist_yellow_light = 2131100409;

/**
 * Plain hue names (azure here; then blue, cyan, green, mint, orange, purple, red, violet and
 * yellow further down) each come as six names: base, _dark, _light, _variant, _variant_dark,
 * _variant_light. _variant sorts after _light because "v" sorts after "l". Other names sort
 * between the hues, so the sets are scattered.
 */
public static int coui_color_azure = 2131100410;

public static int coui_color_azure_dark = 2131100411;

public static int coui_color_azure_light = 2131100412;

public static int coui_color_azure_variant = 2131100413;

public static int coui_color_azure_variant_dark = 2131100414;

public static int coui_color_azure_variant_light = 2131100415;

/**
 * coui_color_background is 2131100416 and _dark is 2131100417, but _light is 2131100424. Six
 * elevated and elevatedWithCard names sort between "_dark" and "_light", so base/_dark/_light
 * triples are not always adjacent.
 */
public static int coui_color_background = 2131100416;

public static int coui_color_background_dark = 2131100417;

public static int coui_color_background_elevated = 2131100418;

/**
 * elevatedWithCard and its two forms precede elevated_dark because "W" (87) is lower than "_"
 * (95). elevated_dark and elevated_light therefore come last in this nested run, at 2131100422 and
 * 2131100423.
 */
public static int coui_color_background_elevatedWithCard = 2131100419;

public static int coui_color_background_elevatedWithCard_dark = 2131100420;

public static int coui_color_background_elevatedWithCard_light = 2131100421;

public static int coui_color_background_elevated_dark = 2131100422;

public static int coui_color_background_elevated_light = 2131100423;

public static int coui_color_background_light = 2131100424;

public static int coui_color_background_top = 2131100425;

public static int coui_color_background_top_dark = 2131100426;

public static int coui_color_background_top_light = 2131100427;

public static int coui_color_background_with_card = 2131100428;

public static int coui_color_background_with_card_dark = 2131100429;

public static int coui_color_background_with_card_light = 2131100430;

/**
 * The bar triple (2131100431 to 2131100433), the blue six (2131100434 to 2131100439) and
 * bottom_bar (2131100440) follow in letter order: "ba", "bl", "bo".
 */
public static int coui_color_bar = 2131100431;

public static int coui_color_bar_dark = 2131100432;

public static int coui_color_bar_light = 2131100433;

public static int coui_color_blue = 2131100434;

public static int coui_color_blue_dark = 2131100435;

public static int coui_color_blue_light = 2131100436;

public static int coui_color_blue_variant = 2131100437;

public static int coui_color_blue_variant_dark = 2131100438;

public static int coui_color_blue_variant_light = 2131100439;

public static int coui_color_bottom_bar = 2131100440;

/**
 * coui_color_card (2131100441) is separated from coui_color_card_dark (2131100445) by the three
 * card_background names. card_pressed and its forms come after card_light because "p" sorts after
 * "l".
 */
public static int coui_color_card = 2131100441;

public static int coui_color_card_background = 2131100442;

public static int coui_color_card_background_dark = 2131100443;

public static int coui_color_card_background_light = 2131100444;

public static int coui_color_card_dark = 2131100445;

public static int coui_color_card_light = 2131100446;

public static int coui_color_card_pressed = 2131100447;

public static int coui_color_card_pressed_dark = 2131100448;

public static int coui_color_card_pressed_light = 2131100449;

/**
 * The numbered container names sort as text: 12, 16, 4, 8. Their bases are 2131100450, 2131100453,
 * 2131100456 and 2131100459, each followed by _dark and _light.
 */
public static int coui_color_container12 = 2131100450;

public static int coui_color_container12_dark = 2131100451;

public static int coui_color_container12_light = 2131100452;

public static int coui_color_container16 = 2131100453;

public static int coui_color_container16_dark = 2131100454;

public static int coui_color_container16_light = 2131100455;

public static int coui_color_container4 = 2131100456;

public static int coui_color_container4_dark = 2131100457;

public static int coui_color_container4_light = 2131100458;

public static int coui_color_container8 = 2131100459;

public static int coui_color_container8_dark = 2131100460;

public static int coui_color_container8_light = 2131100461;

/**
 * The container hue triples run azure through red. container_solid and the container_theme names
 * then sort before violet and yellow, which splits the hue triples into two runs.
 */
public static int coui_color_container_azure = 2131100462;

public static int coui_color_container_azure_dark = 2131100463;

public static int coui_color_container_azure_light = 2131100464;

public static int coui_color_container_blue = 2131100465;

public static int coui_color_container_blue_dark = 2131100466;

public static int coui_color_container_blue_light = 2131100467;

public static int coui_color_container_cyan = 2131100468;

public static int coui_color_container_cyan_dark = 2131100469;

public static int coui_color_container_cyan_light = 2131100470;

public static int coui_color_container_green = 2131100471;

public static int coui_color_container_green_dark = 2131100472;

public static int coui_color_container_green_light = 2131100473;

public static int coui_color_container_mint = 2131100474;

public static int coui_color_container_mint_dark = 2131100475;

public static int coui_color_container_mint_light = 2131100476;

public static int coui_color_container_orange = 2131100477;

public static int coui_color_container_orange_dark = 2131100478;

public static int coui_color_container_orange_light = 2131100479;

public static int coui_color_container_purple = 2131100480;

public static int coui_color_container_purple_dark = 2131100481;

public static int coui_color_container_purple_light = 2131100482;

public static int coui_color_container_red = 2131100483;

public static int coui_color_container_red_dark = 2131100484;

public static int coui_color_container_red_light = 2131100485;

public static int coui_color_container_solid = 2131100486;

public static int coui_color_container_solid_dark = 2131100487;

public static int coui_color_container_solid_light = 2131100488;

/**
 * Within container_theme, the halftone_ names (five hue triples, 15 values) sort after green and
 * before orange because "h" falls between "g" and "o". The theme triples are therefore split as
 * blue, green, halftone, orange, red, yellow.
 */
public static int coui_color_container_theme_blue = 2131100489;

public static int coui_color_container_theme_blue_dark = 2131100490;

public static int coui_color_container_theme_blue_light = 2131100491;

public static int coui_color_container_theme_green = 2131100492;

public static int coui_color_container_theme_green_dark = 2131100493;

public static int coui_color_container_theme_green_light = 2131100494;

public static int coui_color_container_theme_halftone_blue = 2131100495;

public static int coui_color_container_theme_halftone_blue_dark = 2131100496;

public static int coui_color_container_theme_halftone_blue_light = 2131100497;

public static int coui_color_container_theme_halftone_green = 2131100498;

public static int coui_color_container_theme_halftone_green_dark = 2131100499;

public static int coui_color_container_theme_halftone_green_light = 2131100500;

public static int coui_color_container_theme_halftone_orange = 2131100501;

public static int coui_color_container_theme_halftone_orange_dark = 2131100502;

public static int coui_color_container_theme_halftone_orange_light = 2131100503;

public static int coui_color_container_theme_halftone_red = 2131100504;

public static int coui_color_container_theme_halftone_red_dark = 2131100505;

public static int coui_color_container_theme_halftone_red_light = 2131100506;

public static int coui_color_container_theme_halftone_yellow = 2131100507;

public static int coui_color_container_theme_halftone_yellow_dark = 2131100508;

public static int coui_color_container_theme_halftone_yellow_light = 2131100509;

public static int coui_color_container_theme_orange = 2131100510;

public static int coui_color_container_theme_orange_dark = 2131100511;

public static int coui_color_container_theme_orange_light = 2131100512;

public static int coui_color_container_theme_red = 2131100513;

public static int coui_color_container_theme_red_dark = 2131100514;

public static int coui_color_container_theme_red_light = 2131100515;

public static int coui_color_container_theme_yellow = 2131100516;

public static int coui_color_container_theme_yellow_dark = 2131100517;

public static int coui_color_container_theme_yellow_light = 2131100518;

public static int coui_color_container_violet = 2131100519;

public static int coui_color_container_violet_dark = 2131100520;

public static int coui_color_container_violet_light = 2131100521;

public static int coui_color_container_yellow = 2131100522;

public static int coui_color_container_yellow_dark = 2131100523;

public static int coui_color_container_yellow_light = 2131100524;

/**
 * control_highlight (2131100525) precedes the controls triple because "control_" sorts before
 * "controls", "_" being lower than "s".
 */
public static int coui_color_control_highlight = 2131100525;

public static int coui_color_controls = 2131100526;

public static int coui_color_controls_dark = 2131100527;

public static int coui_color_controls_light = 2131100528;

public static int coui_color_cyan = 2131100529;

public static int coui_color_cyan_dark = 2131100530;

public static int coui_color_cyan_light = 2131100531;

public static int coui_color_cyan_variant = 2131100532;

public static int coui_color_cyan_variant_dark = 2131100533;

public static int coui_color_cyan_variant_light = 2131100534;

/**
 * The disable_ names are five hue triples (blue, green, orange, red, yellow), 2131100535 to
 * 2131100549. They precede disabled_neutral because "_" sorts before "d".
 */
public static int coui_color_disable_blue = 2131100535;

public static int coui_color_disable_blue_dark = 2131100536;

public static int coui_color_disable_blue_light = 2131100537;

public static int coui_color_disable_green = 2131100538;

public static int coui_color_disable_green_dark = 2131100539;

public static int coui_color_disable_green_light = 2131100540;

public static int coui_color_disable_orange = 2131100541;

public static int coui_color_disable_orange_dark = 2131100542;

public static int coui_color_disable_orange_light = 2131100543;

public static int coui_color_disable_red = 2131100544;

public static int coui_color_disable_red_dark = 2131100545;

public static int coui_color_disable_red_light = 2131100546;

public static int coui_color_disable_yellow = 2131100547;

public static int coui_color_disable_yellow_dark = 2131100548;

public static int coui_color_disable_yellow_light = 2131100549;

public static int coui_color_disabled_neutral = 2131100550;

public static int coui_color_disabled_neutral_dark = 2131100551;

public static int coui_color_disabled_neutral_light = 2131100552;

public static int coui_color_divider = 2131100553;

public static int coui_color_divider_dark = 2131100554;

public static int coui_color_divider_light = 2131100555;

/**
 * error and its _dark and _light forms precede error_text_bg because "d" and "l" sort before "t".
 * The error triple is 2131100556 to 2131100558 and the text_bg triple 2131100559 to 2131100561.
 */
public static int coui_color_error = 2131100556;

public static int coui_color_error_dark = 2131100557;

public static int coui_color_error_light = 2131100558;

public static int coui_color_error_text_bg = 2131100559;

public static int coui_color_error_text_bg_dark = 2131100560;

public static int coui_color_error_text_bg_light = 2131100561;

public static int coui_color_fill_solid = 2131100562;

public static int coui_color_fill_solid_dark = 2131100563;

public static int coui_color_fill_solid_light = 2131100564;

public static int coui_color_fill_thin = 2131100565;

public static int coui_color_fill_thin_dark = 2131100566;

public static int coui_color_fill_thin_light = 2131100567;

/**
 * The focus_ hue triples for blue, green and orange are followed by all five focus_outline_
 * triples, because "ou" sorts after "or". focus_red and focus_yellow come last, so focus_red is
 * 2131100592, fifteen values after focus_outline_blue.
 */
public static int coui_color_focus_blue = 2131100568;

public static int coui_color_focus_blue_dark = 2131100569;

public static int coui_color_focus_blue_light = 2131100570;

public static int coui_color_focus_green = 2131100571;

public static int coui_color_focus_green_dark = 2131100572;

public static int coui_color_focus_green_light = 2131100573;

public static int coui_color_focus_orange = 2131100574;

public static int coui_color_focus_orange_dark = 2131100575;

public static int coui_color_focus_orange_light = 2131100576;

public static int coui_color_focus_outline_blue = 2131100577;

public static int coui_color_focus_outline_blue_dark = 2131100578;

public static int coui_color_focus_outline_blue_light = 2131100579;

public static int coui_color_focus_outline_green = 2131100580;

public static int coui_color_focus_outline_green_dark = 2131100581;

public static int coui_color_focus_outline_green_light = 2131100582;

public static int coui_color_focus_outline_orange = 2131100583;

public static int coui_color_focus_outline_orange_dark = 2131100584;

public static int coui_color_focus_outline_orange_light = 2131100585;

public static int coui_color_focus_outline_red = 2131100586;

public static int coui_color_focus_outline_red_dark = 2131100587;

public static int coui_color_focus_outline_red_light = 2131100588;

public static int coui_color_focus_outline_yellow = 2131100589;

public static int coui_color_focus_outline_yellow_dark = 2131100590;

public static int coui_color_focus_outline_yellow_light = 2131100591;

public static int coui_color_focus_red = 2131100592;

public static int coui_color_focus_red_dark = 2131100593;

public static int coui_color_focus_red_light = 2131100594;

public static int coui_color_focus_yellow = 2131100595;

public static int coui_color_focus_yellow_dark = 2131100596;

public static int coui_color_focus_yellow_light = 2131100597;

/**
 * The green six, the hint_neutral triple and the hover triple follow in letter order, 2131100598
 * to 2131100609.
 */
public static int coui_color_green = 2131100598;

public static int coui_color_green_dark = 2131100599;

public static int coui_color_green_light = 2131100600;

public static int coui_color_green_variant = 2131100601;

public static int coui_color_green_variant_dark = 2131100602;

public static int coui_color_green_variant_light = 2131100603;

public static int coui_color_hint_neutral = 2131100604;

public static int coui_color_hint_neutral_dark = 2131100605;

public static int coui_color_hint_neutral_light = 2131100606;

public static int coui_color_hover = 2131100607;

public static int coui_color_hover_dark = 2131100608;

public static int coui_color_hover_light = 2131100609;

/**
 * The label_ names run on_color, primary, quaternary, secondary, secondary_variant, tertiary and
 * then five theme hue triples, 2131100610 to 2131100642. secondary_variant sits after
 * secondary_light because "v" sorts after "l".
 */
public static int coui_color_label_on_color = 2131100610;

public static int coui_color_label_on_color_dark = 2131100611;

public static int coui_color_label_on_color_light = 2131100612;

public static int coui_color_label_primary = 2131100613;

public static int coui_color_label_primary_dark = 2131100614;

public static int coui_color_label_primary_light = 2131100615;

public static int coui_color_label_quaternary = 2131100616;

public static int coui_color_label_quaternary_dark = 2131100617;

public static int coui_color_label_quaternary_light = 2131100618;

public static int coui_color_label_secondary = 2131100619;

public static int coui_color_label_secondary_dark = 2131100620;

public static int coui_color_label_secondary_light = 2131100621;

public static int coui_color_label_secondary_variant = 2131100622;

public static int coui_color_label_secondary_variant_dark = 2131100623;

public static int coui_color_label_secondary_variant_light = 2131100624;

public static int coui_color_label_tertiary = 2131100625;

public static int coui_color_label_tertiary_dark = 2131100626;

public static int coui_color_label_tertiary_light = 2131100627;

public static int coui_color_label_theme_blue = 2131100628;

public static int coui_color_label_theme_blue_dark = 2131100629;

public static int coui_color_label_theme_blue_light = 2131100630;

public static int coui_color_label_theme_green = 2131100631;

public static int coui_color_label_theme_green_dark = 2131100632;

public static int coui_color_label_theme_green_light = 2131100633;

public static int coui_color_label_theme_orange = 2131100634;

public static int coui_color_label_theme_orange_dark = 2131100635;

public static int coui_color_label_theme_orange_light = 2131100636;

public static int coui_color_label_theme_red = 2131100637;

public static int coui_color_label_theme_red_dark = 2131100638;

public static int coui_color_label_theme_red_light = 2131100639;

public static int coui_color_label_theme_yellow = 2131100640;

public static int coui_color_label_theme_yellow_dark = 2131100641;

public static int coui_color_label_theme_yellow_light = 2131100642;

public static int coui_color_mask = 2131100643;

public static int coui_color_mask_dark = 2131100644;

public static int coui_color_mask_light = 2131100645;

public static int coui_color_mint = 2131100646;

public static int coui_color_mint_dark = 2131100647;

public static int coui_color_mint_light = 2131100648;

public static int coui_color_mint_variant = 2131100649;

public static int coui_color_mint_variant_dark = 2131100650;

public static int coui_color_mint_variant_light = 2131100651;

public static int coui_color_on_primary = 2131100652;

public static int coui_color_on_primary_dark = 2131100653;

public static int coui_color_on_primary_light = 2131100654;

public static int coui_color_orange = 2131100655;

public static int coui_color_orange_dark = 2131100656;

public static int coui_color_orange_light = 2131100657;

public static int coui_color_orange_variant = 2131100658;

public static int coui_color_orange_variant_dark = 2131100659;

public static int coui_color_orange_variant_light = 2131100660;

/**
 * coui_color_press is 2131100661. Its press_background triple (2131100662 to 2131100664) sorts
 * before press_dark (2131100665) and press_light (2131100666), the same split seen for background
 * and card.
 */
public static int coui_color_press = 2131100661;

public static int coui_color_press_background = 2131100662;

public static int coui_color_press_background_dark = 2131100663;

public static int coui_color_press_background_light = 2131100664;

public static int coui_color_press_dark = 2131100665;

public static int coui_color_press_light = 2131100666;

/**
 * The primary_ names run from 2131100667 (primary_blue) to 2131100717 (primary_yellow_light).
 * on_popup sorts between neutral and orange, and the five text_ triples sort between red and
 * yellow, so primary_yellow comes after every primary_text name.
 */
public static int coui_color_primary_blue = 2131100667;

public static int coui_color_primary_blue_dark = 2131100668;

public static int coui_color_primary_blue_light = 2131100669;

public static int coui_color_primary_green = 2131100670;

public static int coui_color_primary_green_dark = 2131100671;

public static int coui_color_primary_green_light = 2131100672;

public static int coui_color_primary_neutral = 2131100673;

public static int coui_color_primary_neutral_dark = 2131100674;

public static int coui_color_primary_neutral_light = 2131100675;

public static int coui_color_primary_on_popup_blue = 2131100676;

public static int coui_color_primary_on_popup_blue_dark = 2131100677;

public static int coui_color_primary_on_popup_blue_light = 2131100678;

public static int coui_color_primary_on_popup_green = 2131100679;

public static int coui_color_primary_on_popup_green_dark = 2131100680;

public static int coui_color_primary_on_popup_green_light = 2131100681;

public static int coui_color_primary_on_popup_orange = 2131100682;

public static int coui_color_primary_on_popup_orange_dark = 2131100683;

public static int coui_color_primary_on_popup_orange_light = 2131100684;

public static int coui_color_primary_on_popup_red = 2131100685;

public static int coui_color_primary_on_popup_red_dark = 2131100686;

public static int coui_color_primary_on_popup_red_light = 2131100687;

public static int coui_color_primary_on_popup_yellow = 2131100688;

public static int coui_color_primary_on_popup_yellow_dark = 2131100689;

public static int coui_color_primary_on_popup_yellow_light = 2131100690;

public static int coui_color_primary_orange = 2131100691;

public static int coui_color_primary_orange_dark = 2131100692;

public static int coui_color_primary_orange_light = 2131100693;

public static int coui_color_primary_purple = 2131100694;

public static int coui_color_primary_purple_dark = 2131100695;

public static int coui_color_primary_purple_light = 2131100696;

public static int coui_color_primary_red = 2131100697;

public static int coui_color_primary_red_dark = 2131100698;

public static int coui_color_primary_red_light = 2131100699;

public static int coui_color_primary_text_blue = 2131100700;

public static int coui_color_primary_text_blue_dark = 2131100701;

public static int coui_color_primary_text_blue_light = 2131100702;

public static int coui_color_primary_text_green = 2131100703;

public static int coui_color_primary_text_green_dark = 2131100704;

public static int coui_color_primary_text_green_light = 2131100705;

public static int coui_color_primary_text_orange = 2131100706;

public static int coui_color_primary_text_orange_dark = 2131100707;

public static int coui_color_primary_text_orange_light = 2131100708;

public static int coui_color_primary_text_red = 2131100709;

public static int coui_color_primary_text_red_dark = 2131100710;

public static int coui_color_primary_text_red_light = 2131100711;

public static int coui_color_primary_text_yellow = 2131100712;

public static int coui_color_primary_text_yellow_dark = 2131100713;

public static int coui_color_primary_text_yellow_light = 2131100714;

public static int coui_color_primary_yellow = 2131100715;

public static int coui_color_primary_yellow_dark = 2131100716;

public static int coui_color_primary_yellow_light = 2131100717;

/**
 * The purple six, the quarternary_neutral triple, the red six and the ripple_press_background
 * triple follow in letter order, 2131100718 to 2131100735.
 */
public static int coui_color_purple = 2131100718;

public static int coui_color_purple_dark = 2131100719;

public static int coui_color_purple_light = 2131100720;

public static int coui_color_purple_variant = 2131100721;

public static int coui_color_purple_variant_dark = 2131100722;

public static int coui_color_purple_variant_light = 2131100723;

public static int coui_color_quarternary_neutral = 2131100724;

public static int coui_color_quarternary_neutral_dark = 2131100725;

public static int coui_color_quarternary_neutral_light = 2131100726;

public static int coui_color_red = 2131100727;

public static int coui_color_red_dark = 2131100728;

public static int coui_color_red_light = 2131100729;

public static int coui_color_red_variant = 2131100730;

public static int coui_color_red_variant_dark = 2131100731;

public static int coui_color_red_variant_light = 2131100732;

public static int coui_color_ripple_press_background = 2131100733;

public static int coui_color_ripple_press_background_dark = 2131100734;

public static int coui_color_ripple_press_background_light = 2131100735;

/**
 * The secondary_ names are seven triples (blue, green, neutral, orange, purple, red, yellow), 21
 * values from 2131100736 to 2131100756.
 */
public static int coui_color_secondary_blue = 2131100736;

public static int coui_color_secondary_blue_dark = 2131100737;

public static int coui_color_secondary_blue_light = 2131100738;

public static int coui_color_secondary_green = 2131100739;

public static int coui_color_secondary_green_dark = 2131100740;

public static int coui_color_secondary_green_light = 2131100741;

public static int coui_color_secondary_neutral = 2131100742;

public static int coui_color_secondary_neutral_dark = 2131100743;

public static int coui_color_secondary_neutral_light = 2131100744;

public static int coui_color_secondary_orange = 2131100745;

public static int coui_color_secondary_orange_dark = 2131100746;

public static int coui_color_secondary_orange_light = 2131100747;

public static int coui_color_secondary_purple = 2131100748;

public static int coui_color_secondary_purple_dark = 2131100749;

public static int coui_color_secondary_purple_light = 2131100750;

public static int coui_color_secondary_red = 2131100751;

public static int coui_color_secondary_red_dark = 2131100752;

public static int coui_color_secondary_red_light = 2131100753;

public static int coui_color_secondary_yellow = 2131100754;

public static int coui_color_secondary_yellow_dark = 2131100755;

public static int coui_color_secondary_yellow_light = 2131100756;

/**
 * The success, surface, surface_top, surface_with_card and tips triples take 2131100757 to
 * 2131100771. surface_top precedes surface_with_card because "t" sorts before "w".
 */
public static int coui_color_success = 2131100757;

public static int coui_color_success_dark = 2131100758;

public static int coui_color_success_light = 2131100759;

public static int coui_color_surface = 2131100760;

public static int coui_color_surface_dark = 2131100761;

public static int coui_color_surface_light = 2131100762;

public static int coui_color_surface_top = 2131100763;

public static int coui_color_surface_top_dark = 2131100764;

public static int coui_color_surface_top_light = 2131100765;

public static int coui_color_surface_with_card = 2131100766;

public static int coui_color_surface_with_card_dark = 2131100767;

public static int coui_color_surface_with_card_light = 2131100768;

public static int coui_color_tips = 2131100769;

public static int coui_color_tips_dark = 2131100770;

public static int coui_color_tips_light = 2131100771;

public static int coui_color_violet = 2131100772;

public static int coui_color_violet_dark = 2131100773;

public static int coui_color_violet_light = 2131100774;

public static int coui_color_violet_variant = 2131100775;

public static int coui_color_violet_variant_dark = 2131100776;

public static int coui_color_violet_variant_light = 2131100777;

public static int coui_color_white = 2131100778;

public static int coui_color_white_dark = 2131100779;

public static int coui_color_white_light = 2131100780;

public static int coui_color_yellow = 2131100781;

public static int coui_color_yellow_dark = 2131100782;

public static int coui_color_yellow_light = 2131100783;

public static int coui_color_yellow_variant = 2131100784;

public static int coui_color_yellow_variant_dark = 2131100785;

/**
 * coui_color_yellow_variant_light (2131100786) is the last coui_color_ name. The next name begins
 * "coui_d", which sorts after "coui_c".
 */
public static int coui_color_yellow_variant_light = 2131100786;

public static int coui_dark_btn_drawable_color_disabled = 2131100787;

public static int coui_delete_alert_dialog_button_focused_color = 2131100788;

public static int coui_dialog_button_text_color_center = 2131100789;

public static int coui_dialog_content_text_color_large = 2131100790;

public static int coui_dialog_content_text_color_small = 2131100791;

public static int coui_dialog_follow_hand_spot_shadow_color = 2131100792;

/**
 * The dialog_list names come as background (two), blend_blur triple and mix_blur triple,
 * 2131100793 to 2131100800. "b" sorts before "m", so every blend form precedes every mix form.
 */
public static int coui_dialog_list_background_color_above_blur = 2131100793;

public static int coui_dialog_list_background_color_no_blur = 2131100794;

public static int coui_dialog_list_blend_blur = 2131100795;

public static int coui_dialog_list_blend_blur_dark = 2131100796;

public static int coui_dialog_list_blend_blur_light = 2131100797;

public static int coui_dialog_list_mix_blur = 2131100798;

public static int coui_dialog_list_mix_blur_dark = 2131100799;

public static int coui_dialog_list_mix_blur_light = 2131100800;

public static int coui_dialog_title_text_color = 2131100801;

/**
 * The eleven edit_text names take 2131100802 to 2131100812. The color forms precede the delete_
 * forms because "c" sorts before "d".
 */
public static int coui_edit_text_color = 2131100802;

public static int coui_edit_text_color_focused_black = 2131100803;

public static int coui_edit_text_color_hint = 2131100804;

public static int coui_edit_text_color_hint_black = 2131100805;

public static int coui_edit_text_color_unfocused_black = 2131100806;

public static int coui_edit_text_delete_bg_color_normal = 2131100807;

public static int coui_edit_text_delete_bg_color_normal_dark = 2131100808;

public static int coui_edit_text_delete_bg_color_normal_light = 2131100809;

public static int coui_edit_text_delete_bg_color_pressed_dark = 2131100810;

public static int coui_edit_text_delete_icon_color_normal = 2131100811;

public static int coui_edit_text_delete_icon_color_pressed = 2131100812;

public static int coui_focus_text_color = 2131100813;

public static int coui_full_page_statement_divider_line_color = 2131100814;

public static int coui_full_page_statement_divider_line_dark_color = 2131100815;

/**
 * The three privacy_icon names end with _color, _light_color and _light_dark_color. The shorter
 * name sorts first, then the longer names by their next characters.
 */
public static int coui_full_page_statement_privacy_icon_color = 2131100816;

public static int coui_full_page_statement_privacy_icon_light_color = 2131100817;

public static int coui_full_page_statement_privacy_icon_light_dark_color = 2131100818;

public static int coui_hint_red_dot_text_color = 2131100819;

public static int coui_input_lock_screen_pwd_view_bg_color_desktop = 2131100820;

public static int coui_input_lock_screen_pwd_view_edittext_text_color_desktop = 2131100821;

public static int coui_input_title_color = 2131100822;

public static int coui_install_load_progress_circle_color_pause = 2131100823;

public static int coui_install_load_progress_circle_color_reload = 2131100824;

public static int coui_install_load_progress_text_color_in_progress = 2131100825;

public static int coui_jump_preference_btn_next_bg_color = 2131100826;

public static int coui_jump_preference_btn_next_color = 2131100827;

public static int coui_jump_preference_normal_color = 2131100828;

public static int coui_light_btn_drawable_color_disabled = 2131100829;

/**
 * The fifteen coui_list_ names take 2131100830 to 2131100844, ordered by the word after "list_":
 * color, dialog, overscroll, selector, separator, text. They are separate from the earlier
 * coui_dialog_list_ names, which reverse the two words.
 */
public static int coui_list_color_pressed = 2131100830;

public static int coui_list_dialog_background_color_above_blur = 2131100831;

public static int coui_list_dialog_background_color_no_blur = 2131100832;

public static int coui_list_overscroll_background_color = 2131100833;

public static int coui_list_selector_color_disabled = 2131100834;

public static int coui_list_selector_color_pressed = 2131100835;

public static int coui_list_selector_color_pressed_dark = 2131100836;

public static int coui_list_separator_text_color = 2131100837;

public static int coui_list_text_color_large = 2131100838;

public static int coui_list_text_color_large_disabled = 2131100839;

public static int coui_list_text_color_large_normal = 2131100840;

public static int coui_list_text_color_large_pressed = 2131100841;

public static int coui_list_text_color_large_selected = 2131100842;

public static int coui_list_text_color_small = 2131100843;

public static int coui_list_text_color_small_disabled = 2131100844;

public static int coui_loading_view_backgroud_circle__default_color = 2131100845;

public static int coui_loading_view_default_color = 2131100846;

public static int coui_main_button_text_color_normal = 2131100847;

public static int coui_main_button_text_color_pressed = 2131100848;

public static int coui_menu_btn_text_color_selector = 2131100849;

public static int coui_menu_text_color_selector = 2131100850;

public static int coui_page_indicator_dot_color = 2131100851;

public static int coui_page_indicator_dot_color_light = 2131100852;

public static int coui_page_indicator_trace_dot_color = 2131100853;

public static int coui_page_indicator_trace_dot_color_light = 2131100854;

public static int coui_page_indicator_trace_dot_dark_color = 2131100855;

/**
 * The eleven panel_ names take 2131100856 to 2131100866. bar_view precedes drag_view, follow_hand,
 * layout and navigation_bar by letter order.
 */
public static int coui_panel_bar_view_color = 2131100856;

public static int coui_panel_drag_view_color = 2131100857;

public static int coui_panel_drag_view_color_dark = 2131100858;

public static int coui_panel_drag_view_color_light = 2131100859;

public static int coui_panel_follow_hand_spot_shadow_color = 2131100860;

public static int coui_panel_layout_tint_dark = 2131100861;

public static int coui_panel_layout_with_shadow_tint = 2131100862;

public static int coui_panel_layout_with_shadow_tint_dark = 2131100863;

public static int coui_panel_layout_with_shadow_tint_light = 2131100864;

public static int coui_panel_navigation_bar_color = 2131100865;

public static int coui_panel_navigation_bar_color_dark = 2131100866;

/**
 * The popup_ names take 2131100867 to 2131100891. popup_list names precede popup_outline names
 * because "l" sorts before "o". Within popup_list, the window_text names come last, after selector
 * and window_item.
 */
public static int coui_popup_list_background_color = 2131100867;

public static int coui_popup_list_blend_blur_dark = 2131100868;

public static int coui_popup_list_blend_blur_light = 2131100869;

public static int coui_popup_list_group_divider_color = 2131100870;

public static int coui_popup_list_mix_blur_dark = 2131100871;

public static int coui_popup_list_mix_blur_light = 2131100872;

public static int coui_popup_list_selected_text_color = 2131100873;

public static int coui_popup_list_selector_color_disable = 2131100874;

public static int coui_popup_list_selector_color_normal = 2131100875;

public static int coui_popup_list_selector_color_pressed = 2131100876;

public static int coui_popup_list_selector_color_pressed_dark = 2131100877;

public static int coui_popup_list_selector_color_pressed_light = 2131100878;

public static int coui_popup_list_window_item_status_icon_tint_selector = 2131100879;

public static int coui_popup_list_window_item_tint_selector = 2131100880;

public static int coui_popup_list_window_text_color_disabled = 2131100881;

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

/**
 * The fourteen preference_ names take 2131100892 to 2131100905. title_color and its disabled,
 * normal, pressed and selected forms are consecutive, and warning_title sorts after them.
 */
public static int coui_preference_assignment_text_color = 2131100892;

public static int coui_preference_category_divider_color = 2131100893;

public static int coui_preference_category_focus = 2131100894;

public static int coui_preference_focus_title_text_color = 2131100895;

public static int coui_preference_radio_vertical_divider_color = 2131100896;

public static int coui_preference_red = 2131100897;

public static int coui_preference_secondary_text_color = 2131100898;

public static int coui_preference_secondary_text_color_disabled = 2131100899;

public static int coui_preference_title_color = 2131100900;

public static int coui_preference_title_color_disabled = 2131100901;

public static int coui_preference_title_color_normal = 2131100902;

public static int coui_preference_title_color_pressed = 2131100903;

public static int coui_preference_title_color_selected = 2131100904;

public static int coui_preference_warning_title_text_color = 2131100905;

public static int coui_primary_text_color = 2131100906;

public static int coui_primary_text_color_dark = 2131100907;

public static int coui_primary_text_color_light = 2131100908;

public static int coui_primary_text_dark = 2131100909;

public static int coui_primary_text_disable_only = 2131100910;

public static int coui_progress_spinner_background_color = 2131100911;

/**
 * The fourteen progressbar_ names take 2131100912 to 2131100925. background_ forms precede color_,
 * dark_, light_ and progress_ forms, and each group's selector name comes after its colour names.
 */
public static int coui_progressbar_background_color_disabled = 2131100912;

public static int coui_progressbar_background_color_normal = 2131100913;

public static int coui_progressbar_background_dark_color_disabled = 2131100914;

public static int coui_progressbar_background_dark_color_normal = 2131100915;

public static int coui_progressbar_background_light_color_disabled = 2131100916;

public static int coui_progressbar_background_light_color_normal = 2131100917;

public static int coui_progressbar_background_selector = 2131100918;

public static int coui_progressbar_color_disabled = 2131100919;

public static int coui_progressbar_dark_color_disabled = 2131100920;

public static int coui_progressbar_light_color_disabled = 2131100921;

public static int coui_progressbar_progress_color_disabled = 2131100922;

public static int coui_progressbar_progress_dark_color_disabled = 2131100923;

public static int coui_progressbar_progress_light_color_disabled = 2131100924;

public static int coui_progressbar_progress_selector = 2131100925;

public static int coui_roundimageview_outcircle_color = 2131100926;

public static int coui_roundimageview_outcircle_color_dark = 2131100927;

public static int coui_roundimageview_outcircle_dark_color = 2131100928;

public static int coui_scrollbar_color = 2131100929;

/**
 * search_icon_color (2131100930) precedes the search_view_ names because "i" sorts before "v". The
 * 22 search_view_ names in turn precede the eleven searchview_ names because "_" sorts before "v".
 */
public static int coui_search_icon_color = 2131100930;

public static int coui_search_view_bg_color = 2131100931;

public static int coui_search_view_cancel_button_color_disabled = 2131100932;

public static int coui_search_view_cancel_button_solid_color = 2131100933;

public static int coui_search_view_hint_color = 2131100934;

public static int coui_search_view_hint_color_dark = 2131100935;

public static int coui_search_view_hint_color_light = 2131100936;

public static int coui_search_view_hint_color_selector = 2131100937;

public static int coui_search_view_input_text_color = 2131100938;

public static int coui_search_view_input_text_color_dark = 2131100939;

public static int coui_search_view_input_text_color_light = 2131100940;

public static int coui_search_view_linear_divider_color = 2131100941;

public static int coui_search_view_linear_divider_color_dark = 2131100942;

public static int coui_search_view_linear_divider_color_light = 2131100943;

public static int coui_search_view_normal_hint_color_disable = 2131100944;

public static int coui_search_view_normal_hint_color_disable_dark = 2131100945;

public static int coui_search_view_normal_hint_color_disable_light = 2131100946;

public static int coui_search_view_search_background = 2131100947;

public static int coui_search_view_search_background_dark = 2131100948;

public static int coui_search_view_search_background_light = 2131100949;

public static int coui_search_view_selector_color_normal = 2131100950;

public static int coui_search_view_selector_color_pressed = 2131100951;

public static int coui_search_view_text_color = 2131100952;

/**
 * The eleven searchview_ names take 2131100953 to 2131100963. cancel_button_color precedes
 * cancel_text_color, and the hint_background name precedes the hint_bg names because "a" sorts
 * before "g".
 */
public static int coui_searchview_cancel_button_color = 2131100953;

public static int coui_searchview_cancel_text_color = 2131100954;

public static int coui_searchview_cancel_text_color_dark = 2131100955;

public static int coui_searchview_cancel_text_color_light = 2131100956;

public static int coui_searchview_hint_background = 2131100957;

public static int coui_searchview_hint_bg_color_disabled = 2131100958;

public static int coui_searchview_hint_bg_color_disabled_dark = 2131100959;

public static int coui_searchview_hint_bg_color_disabled_light = 2131100960;

public static int coui_searchview_hint_bg_color_normal = 2131100961;

public static int coui_searchview_hint_bg_color_normal_dark = 2131100962;

public static int coui_searchview_hint_bg_color_normal_light = 2131100963;

public static int coui_shadow_card_view_shadow_color = 2131100964;

public static int coui_shadow_card_view_shadow_color_dark = 2131100965;

public static int coui_shadow_card_view_shadow_color_light = 2131100966;

/**
 * The four shape_btn_check names take 2131100967 to 2131100970. fill_ precedes stroke_, and within
 * each the disabled form precedes the normal form.
 */
public static int coui_shape_btn_check_fill_color_off_disabled = 2131100967;

public static int coui_shape_btn_check_fill_color_off_normal = 2131100968;

public static int coui_shape_btn_check_stroke_color_off_disabled = 2131100969;

public static int coui_shape_btn_check_stroke_color_off_normal = 2131100970;

public static int coui_status_bar_color = 2131100971;

public static int coui_stepper_text_color_select = 2131100972;

public static int coui_stroke_button_fill_color = 2131100973;

public static int coui_tab_background_dark = 2131100974;

public static int coui_tab_default_color = 2131100975;

public static int coui_tab_large_resize_default_color = 2131100976;

/**
 * coui_text_btn_text_color (2131100977) precedes the coui_text_button_ names ("btn" before "but").
 * Both precede coui_textinput_ because "_" sorts before "i".
 */
public static int coui_text_btn_text_color = 2131100977;

public static int coui_text_button_color = 2131100978;

public static int coui_text_button_color_disable = 2131100979;

public static int coui_text_button_dark_color = 2131100980;

public static int coui_textinput_stroke_color_default = 2131100981;

public static int coui_textinput_stroke_color_default_dark = 2131100982;

public static int coui_textinput_stroke_color_disabled = 2131100983;

public static int coui_textinput_stroke_color_disabled_dark = 2131100984;

public static int coui_textinput_stroke_color_disabled_light = 2131100985;

public static int coui_textview_content_text_color = 2131100986;

public static int coui_textview_default_disable = 2131100987;

public static int coui_textview_default_normal = 2131100988;

public static int coui_textview_default_selected = 2131100989;

public static int coui_textview_title_text_color = 2131100990;

public static int coui_theme_primary_color = 2131100991;

public static int coui_tint_selector = 2131100992;

public static int coui_title_text_color_large = 2131100993;

public static int coui_toolbar_text_menu_bg_color = 2131100994;

/**
 * The touchsearch_popup names (2131100995, 2131100996) precede the touchsearchview_ names because
 * "_" sorts before "v".
 */
public static int coui_touchsearch_popup_text_color = 2131100995;

public static int coui_touchsearch_popupwin_sub_textcolor = 2131100996;

public static int coui_touchsearchview_dot_color = 2131100997;

public static int coui_touchsearchview_key_text_color_unpressed = 2131100998;

public static int coui_touchsearchview_key_text_dark_color_unpressed = 2131100999;

public static int coui_touchsearchview_popup_bg_color = 2131101000;

public static int coui_touchsearchview_text_color = 2131101001;

public static int coui_transparence = 2131101002;

/**
 * This is the last coui_ name, 2131101003. The next prefix, design_, sorts after every coui name
 * because "d" follows "c".
 */
public static int coui_upload_or_download_paintcolor = 2131101003;

/**
 * The design_ names are 38 names from 2131101004 to 2131101041. The thirteen
 * design_dark_default_color_ names precede the thirteen design_default_color_ names because "da"
 * sorts before "de". Their suffix lists match, so each default name equals its dark counterpart
 * plus 13.
 */
public static int design_bottom_navigation_shadow_color = 2131101004;

public static int design_box_stroke_color = 2131101005;

public static int design_dark_default_color_background = 2131101006;

public static int design_dark_default_color_error = 2131101007;

public static int design_dark_default_color_on_background = 2131101008;

public static int design_dark_default_color_on_error = 2131101009;

public static int design_dark_default_color_on_primary = 2131101010;

public static int design_dark_default_color_on_secondary = 2131101011;

public static int design_dark_default_color_on_surface = 2131101012;

public static int design_dark_default_color_primary = 2131101013;

public static int design_dark_default_color_primary_dark = 2131101014;

public static int design_dark_default_color_primary_variant = 2131101015;

public static int design_dark_default_color_secondary = 2131101016;

public static int design_dark_default_color_secondary_variant = 2131101017;

public static int design_dark_default_color_surface = 2131101018;

public static int design_default_color_background = 2131101019;

public static int design_default_color_error = 2131101020;

public static int design_default_color_on_background = 2131101021;

public static int design_default_color_on_error = 2131101022;

public static int design_default_color_on_primary = 2131101023;

public static int design_default_color_on_secondary = 2131101024;

public static int design_default_color_on_surface = 2131101025;

public static int design_default_color_primary = 2131101026;

public static int design_default_color_primary_dark = 2131101027;

public static int design_default_color_primary_variant = 2131101028;

public static int design_default_color_secondary = 2131101029;

public static int design_default_color_secondary_variant = 2131101030;

public static int design_default_color_surface = 2131101031;

public static int design_error = 2131101032;

/**
 * The seven fab names take 2131101033 to 2131101039. The shadow names precede the stroke names,
 * and within stroke, end precedes top and inner precedes outer.
 */
public static int design_fab_shadow_end_color = 2131101033;

public static int design_fab_shadow_mid_color = 2131101034;

public static int design_fab_shadow_start_color = 2131101035;

public static int design_fab_stroke_end_inner_color = 2131101036;

public static int design_fab_stroke_end_outer_color = 2131101037;

public static int design_fab_stroke_top_inner_color = 2131101038;

public static int design_fab_stroke_top_outer_color = 2131101039;

public static int design_icon_tint = 2131101040;

public static int design_snackbar_background_color = 2131101041;

/**
 * dim_color (2131101042) precedes the four dim_foreground names because "c" sorts before "f".
 * divider_color_edit follows because "v" sorts after "m".
 */
public static int dim_color = 2131101042;

public static int dim_foreground_disabled_material_dark = 2131101043;

public static int dim_foreground_disabled_material_light = 2131101044;

public static int dim_foreground_material_dark = 2131101045;

public static int dim_foreground_material_light = 2131101046;

public static int divider_color_edit = 2131101047;

public static int drag_text_background = 2131101048;

public static int drag_text_background_border = 2131101049;

/**
 * The four edit_ names take 2131101050 to 2131101053: btn_ripple, selected, title, unselected.
 */
public static int edit_btn_ripple_color = 2131101050;

public static int edit_selected_color = 2131101051;

public static int edit_title_color = 2131101052;

public static int edit_unselected_color = 2131101053;

public static int empty_page_text_color = 2131101054;

public static int error_color_material_dark = 2131101055;

public static int error_color_material_light = 2131101056;

/**
 * The three file_bag names take 2131101057 to 2131101059. bg_blur_color precedes its _low_end form
 * as a prefix of it, and solid comes last.
 */
public static int file_bag_bg_blur_color = 2131101057;

public static int file_bag_bg_blur_color_low_end = 2131101058;

public static int file_bag_solid_color = 2131101059;

public static int foreground_material_dark = 2131101060;

public static int foreground_material_light = 2131101061;

public static int highlighted_text_material_dark = 2131101062;

public static int highlighted_text_material_light = 2131101063;

public static int icon_black = 2131101064;

public static int icon_color = 2131101065;

public static int label_text_color = 2131101066;

public static int link_text_color = 2131101067;

/**
 * This starts the m3_ names: 318 names from 2131101068 to 2131101385. The prefix is used as it
 * stands. The names before the palette are ordered appbar, assist_chip, button, calendar, card,
 * chip, dark, default, dynamic, elevated, highlighted, hint, navigation, popupmenu, primary,
 * radiobutton.
 */
public static int m3_appbar_overlay_color = 2131101068;

public static int m3_assist_chip_icon_tint_color = 2131101069;

public static int m3_assist_chip_stroke_color = 2131101070;

public static int m3_button_background_color_selector = 2131101071;

public static int m3_button_foreground_color_selector = 2131101072;

public static int m3_button_outline_color_selector = 2131101073;

public static int m3_button_ripple_color = 2131101074;

public static int m3_button_ripple_color_selector = 2131101075;

public static int m3_calendar_item_disabled_text = 2131101076;

public static int m3_calendar_item_stroke_color = 2131101077;

public static int m3_card_foreground_color = 2131101078;

public static int m3_card_ripple_color = 2131101079;

public static int m3_card_stroke_color = 2131101080;

public static int m3_chip_assist_text_color = 2131101081;

public static int m3_chip_background_color = 2131101082;

public static int m3_chip_ripple_color = 2131101083;

public static int m3_chip_stroke_color = 2131101084;

public static int m3_chip_text_color = 2131101085;

public static int m3_dark_default_color_primary_text = 2131101086;

public static int m3_dark_default_color_secondary_text = 2131101087;

public static int m3_dark_highlighted_text = 2131101088;

public static int m3_dark_hint_foreground = 2131101089;

public static int m3_dark_primary_text_disable_only = 2131101090;

public static int m3_default_color_primary_text = 2131101091;

public static int m3_default_color_secondary_text = 2131101092;

/**
 * The ten dynamic text names take 2131101093 to 2131101102. The five dynamic_dark names precede
 * the five plain dynamic names because "dynamic_d" sorts before "dynamic_h" and "dynamic_p".
 */
public static int m3_dynamic_dark_default_color_primary_text = 2131101093;

public static int m3_dynamic_dark_default_color_secondary_text = 2131101094;

public static int m3_dynamic_dark_highlighted_text = 2131101095;

public static int m3_dynamic_dark_hint_foreground = 2131101096;

public static int m3_dynamic_dark_primary_text_disable_only = 2131101097;

public static int m3_dynamic_default_color_primary_text = 2131101098;

public static int m3_dynamic_default_color_secondary_text = 2131101099;

public static int m3_dynamic_highlighted_text = 2131101100;

public static int m3_dynamic_hint_foreground = 2131101101;

public static int m3_dynamic_primary_text_disable_only = 2131101102;

public static int m3_elevated_chip_background_color = 2131101103;

public static int m3_highlighted_text = 2131101104;

public static int m3_hint_foreground = 2131101105;

public static int m3_navigation_bar_item_with_indicator_icon_tint = 2131101106;

public static int m3_navigation_bar_item_with_indicator_label_tint = 2131101107;

public static int m3_navigation_bar_ripple_color_selector = 2131101108;

public static int m3_navigation_item_background_color = 2131101109;

public static int m3_navigation_item_icon_tint = 2131101110;

public static int m3_navigation_item_ripple_color = 2131101111;

public static int m3_navigation_item_text_color = 2131101112;

public static int m3_popupmenu_overlay_color = 2131101113;

public static int m3_primary_text_disable_only = 2131101114;

public static int m3_radiobutton_ripple_tint = 2131101115;

/**
 * The m3_ref_palette names are 145 names from 2131101116 to 2131101260. black opens the run, and
 * white closes it. Between them are five dynamic families and six plain families of thirteen tones
 * each. Dynamic comes before error because "d" sorts before "e".
 */
public static int m3_ref_palette_black = 2131101116;

/**
 * Tone suffixes sort as text: 0, 10, 100, 20, 30, 40, 50, 60, 70, 80, 90, 95, 99, so the 100 tone
 * is third in every family. For m3_ref_palette_dynamic_neutral, tone 0 is 2131101117, tone 100 is
 * 2131101119 and tone 99 is 2131101129.
 */
public static int m3_ref_palette_dynamic_neutral0 = 2131101117;

public static int m3_ref_palette_dynamic_neutral10 = 2131101118;

public static int m3_ref_palette_dynamic_neutral100 = 2131101119;

public static int m3_ref_palette_dynamic_neutral20 = 2131101120;

public static int m3_ref_palette_dynamic_neutral30 = 2131101121;

public static int m3_ref_palette_dynamic_neutral40 = 2131101122;

public static int m3_ref_palette_dynamic_neutral50 = 2131101123;

public static int m3_ref_palette_dynamic_neutral60 = 2131101124;

public static int m3_ref_palette_dynamic_neutral70 = 2131101125;

public static int m3_ref_palette_dynamic_neutral80 = 2131101126;

public static int m3_ref_palette_dynamic_neutral90 = 2131101127;

public static int m3_ref_palette_dynamic_neutral95 = 2131101128;

public static int m3_ref_palette_dynamic_neutral99 = 2131101129;

public static int m3_ref_palette_dynamic_neutral_variant0 = 2131101130;

public static int m3_ref_palette_dynamic_neutral_variant10 = 2131101131;

public static int m3_ref_palette_dynamic_neutral_variant100 = 2131101132;

public static int m3_ref_palette_dynamic_neutral_variant20 = 2131101133;

public static int m3_ref_palette_dynamic_neutral_variant30 = 2131101134;

public static int m3_ref_palette_dynamic_neutral_variant40 = 2131101135;

public static int m3_ref_palette_dynamic_neutral_variant50 = 2131101136;

public static int m3_ref_palette_dynamic_neutral_variant60 = 2131101137;

public static int m3_ref_palette_dynamic_neutral_variant70 = 2131101138;

public static int m3_ref_palette_dynamic_neutral_variant80 = 2131101139;

public static int m3_ref_palette_dynamic_neutral_variant90 = 2131101140;

public static int m3_ref_palette_dynamic_neutral_variant95 = 2131101141;

public static int m3_ref_palette_dynamic_neutral_variant99 = 2131101142;

public static int m3_ref_palette_dynamic_primary0 = 2131101143;

public static int m3_ref_palette_dynamic_primary10 = 2131101144;

public static int m3_ref_palette_dynamic_primary100 = 2131101145;

public static int m3_ref_palette_dynamic_primary20 = 2131101146;

public static int m3_ref_palette_dynamic_primary30 = 2131101147;

public static int m3_ref_palette_dynamic_primary40 = 2131101148;

public static int m3_ref_palette_dynamic_primary50 = 2131101149;

public static int m3_ref_palette_dynamic_primary60 = 2131101150;

public static int m3_ref_palette_dynamic_primary70 = 2131101151;

public static int m3_ref_palette_dynamic_primary80 = 2131101152;

public static int m3_ref_palette_dynamic_primary90 = 2131101153;

public static int m3_ref_palette_dynamic_primary95 = 2131101154;

public static int m3_ref_palette_dynamic_primary99 = 2131101155;

public static int m3_ref_palette_dynamic_secondary0 = 2131101156;

public static int m3_ref_palette_dynamic_secondary10 = 2131101157;

public static int m3_ref_palette_dynamic_secondary100 = 2131101158;

public static int m3_ref_palette_dynamic_secondary20 = 2131101159;

public static int m3_ref_palette_dynamic_secondary30 = 2131101160;

public static int m3_ref_palette_dynamic_secondary40 = 2131101161;

public static int m3_ref_palette_dynamic_secondary50 = 2131101162;

public static int m3_ref_palette_dynamic_secondary60 = 2131101163;

public static int m3_ref_palette_dynamic_secondary70 = 2131101164;

public static int m3_ref_palette_dynamic_secondary80 = 2131101165;

public static int m3_ref_palette_dynamic_secondary90 = 2131101166;

public static int m3_ref_palette_dynamic_secondary95 = 2131101167;

public static int m3_ref_palette_dynamic_secondary99 = 2131101168;

public static int m3_ref_palette_dynamic_tertiary0 = 2131101169;

public static int m3_ref_palette_dynamic_tertiary10 = 2131101170;

public static int m3_ref_palette_dynamic_tertiary100 = 2131101171;

public static int m3_ref_palette_dynamic_tertiary20 = 2131101172;

public static int m3_ref_palette_dynamic_tertiary30 = 2131101173;

public static int m3_ref_palette_dynamic_tertiary40 = 2131101174;

public static int m3_ref_palette_dynamic_tertiary50 = 2131101175;

public static int m3_ref_palette_dynamic_tertiary60 = 2131101176;

public static int m3_ref_palette_dynamic_tertiary70 = 2131101177;

public static int m3_ref_palette_dynamic_tertiary80 = 2131101178;

public static int m3_ref_palette_dynamic_tertiary90 = 2131101179;

public static int m3_ref_palette_dynamic_tertiary95 = 2131101180;

public static int m3_ref_palette_dynamic_tertiary99 = 2131101181;

/**
 * The plain families, error, neutral, neutral_variant, primary, secondary and tertiary, each take
 * thirteen consecutive values. Error has no dynamic counterpart, so plain family names sit 78
 * values after the matching dynamic name plus the 13-value shift error adds. For example,
 * dynamic_primary0 is 2131101143 and primary0 is 2131101221.
 */
public static int m3_ref_palette_error0 = 2131101182;

public static int m3_ref_palette_error10 = 2131101183;

public static int m3_ref_palette_error100 = 2131101184;

public static int m3_ref_palette_error20 = 2131101185;

public static int m3_ref_palette_error30 = 2131101186;

public static int m3_ref_palette_error40 = 2131101187;

public static int m3_ref_palette_error50 = 2131101188;

public static int m3_ref_palette_error60 = 2131101189;

public static int m3_ref_palette_error70 = 2131101190;

public static int m3_ref_palette_error80 = 2131101191;

public static int m3_ref_palette_error90 = 2131101192;

public static int m3_ref_palette_error95 = 2131101193;

public static int m3_ref_palette_error99 = 2131101194;

public static int m3_ref_palette_neutral0 = 2131101195;

public static int m3_ref_palette_neutral10 = 2131101196;

public static int m3_ref_palette_neutral100 = 2131101197;

public static int m3_ref_palette_neutral20 = 2131101198;

public static int m3_ref_palette_neutral30 = 2131101199;

public static int m3_ref_palette_neutral40 = 2131101200;

public static int m3_ref_palette_neutral50 = 2131101201;

public static int m3_ref_palette_neutral60 = 2131101202;

public static int m3_ref_palette_neutral70 = 2131101203;

public static int m3_ref_palette_neutral80 = 2131101204;

public static int m3_ref_palette_neutral90 = 2131101205;

public static int m3_ref_palette_neutral95 = 2131101206;

public static int m3_ref_palette_neutral99 = 2131101207;

public static int m3_ref_palette_neutral_variant0 = 2131101208;

public static int m3_ref_palette_neutral_variant10 = 2131101209;

public static int m3_ref_palette_neutral_variant100 = 2131101210;

public static int m3_ref_palette_neutral_variant20 = 2131101211;

public static int m3_ref_palette_neutral_variant30 = 2131101212;

public static int m3_ref_palette_neutral_variant40 = 2131101213;

public static int m3_ref_palette_neutral_variant50 = 2131101214;

public static int m3_ref_palette_neutral_variant60 = 2131101215;

public static int m3_ref_palette_neutral_variant70 = 2131101216;

public static int m3_ref_palette_neutral_variant80 = 2131101217;

public static int m3_ref_palette_neutral_variant90 = 2131101218;

public static int m3_ref_palette_neutral_variant95 = 2131101219;

public static int m3_ref_palette_neutral_variant99 = 2131101220;

public static int m3_ref_palette_primary0 = 2131101221;

public static int m3_ref_palette_primary10 = 2131101222;

public static int m3_ref_palette_primary100 = 2131101223;

public static int m3_ref_palette_primary20 = 2131101224;

public static int m3_ref_palette_primary30 = 2131101225;

public static int m3_ref_palette_primary40 = 2131101226;

public static int m3_ref_palette_primary50 = 2131101227;

public static int m3_ref_palette_primary60 = 2131101228;

public static int m3_ref_palette_primary70 = 2131101229;

public static int m3_ref_palette_primary80 = 2131101230;

public static int m3_ref_palette_primary90 = 2131101231;

public static int m3_ref_palette_primary95 = 2131101232;

public static int m3_ref_palette_primary99 = 2131101233;

public static int m3_ref_palette_secondary0 = 2131101234;

public static int m3_ref_palette_secondary10 = 2131101235;

public static int m3_ref_palette_secondary100 = 2131101236;

public static int m3_ref_palette_secondary20 = 2131101237;

public static int m3_ref_palette_secondary30 = 2131101238;

public static int m3_ref_palette_secondary40 = 2131101239;

public static int m3_ref_palette_secondary50 = 2131101240;

public static int m3_ref_palette_secondary60 = 2131101241;

public static int m3_ref_palette_secondary70 = 2131101242;

public static int m3_ref_palette_secondary80 = 2131101243;

public static int m3_ref_palette_secondary90 = 2131101244;

public static int m3_ref_palette_secondary95 = 2131101245;

public static int m3_ref_palette_secondary99 = 2131101246;

public static int m3_ref_palette_tertiary0 = 2131101247;

public static int m3_ref_palette_tertiary10 = 2131101248;

public static int m3_ref_palette_tertiary100 = 2131101249;

public static int m3_ref_palette_tertiary20 = 2131101250;

public static int m3_ref_palette_tertiary30 = 2131101251;

public static int m3_ref_palette_tertiary40 = 2131101252;

public static int m3_ref_palette_tertiary50 = 2131101253;

public static int m3_ref_palette_tertiary60 = 2131101254;

public static int m3_ref_palette_tertiary70 = 2131101255;

public static int m3_ref_palette_tertiary80 = 2131101256;

public static int m3_ref_palette_tertiary90 = 2131101257;

public static int m3_ref_palette_tertiary95 = 2131101258;

public static int m3_ref_palette_tertiary99 = 2131101259;

/**
 * m3_ref_palette_white (2131101260) sorts after every tertiary tone because "w" follows "t".
 */
public static int m3_ref_palette_white = 2131101260;

public static int m3_selection_control_button_tint = 2131101261;

public static int m3_selection_control_ripple_color_selector = 2131101262;

public static int m3_slider_active_track_color = 2131101263;

public static int m3_slider_halo_color = 2131101264;

public static int m3_slider_inactive_track_color = 2131101265;

public static int m3_slider_thumb_color = 2131101266;

public static int m3_switch_thumb_tint = 2131101267;

public static int m3_switch_track_tint = 2131101268;

/**
 * The m3_sys_color names are 96 names, 2131101269 to 2131101364: dark (26), dynamic_dark (22),
 * dynamic_light (22), light (26). The dark and light sets share one suffix list, so each light
 * name equals its dark counterpart plus 70; dark_background is 2131101269 and light_background is
 * 2131101339.
 */
public static int m3_sys_color_dark_background = 2131101269;

public static int m3_sys_color_dark_error = 2131101270;

public static int m3_sys_color_dark_error_container = 2131101271;

public static int m3_sys_color_dark_inverse_on_surface = 2131101272;

public static int m3_sys_color_dark_inverse_primary = 2131101273;

public static int m3_sys_color_dark_inverse_surface = 2131101274;

public static int m3_sys_color_dark_on_background = 2131101275;

public static int m3_sys_color_dark_on_error = 2131101276;

public static int m3_sys_color_dark_on_error_container = 2131101277;

public static int m3_sys_color_dark_on_primary = 2131101278;

public static int m3_sys_color_dark_on_primary_container = 2131101279;

public static int m3_sys_color_dark_on_secondary = 2131101280;

public static int m3_sys_color_dark_on_secondary_container = 2131101281;

public static int m3_sys_color_dark_on_surface = 2131101282;

public static int m3_sys_color_dark_on_surface_variant = 2131101283;

public static int m3_sys_color_dark_on_tertiary = 2131101284;

public static int m3_sys_color_dark_on_tertiary_container = 2131101285;

public static int m3_sys_color_dark_outline = 2131101286;

public static int m3_sys_color_dark_primary = 2131101287;

public static int m3_sys_color_dark_primary_container = 2131101288;

public static int m3_sys_color_dark_secondary = 2131101289;

public static int m3_sys_color_dark_secondary_container = 2131101290;

public static int m3_sys_color_dark_surface = 2131101291;

public static int m3_sys_color_dark_surface_variant = 2131101292;

public static int m3_sys_color_dark_tertiary = 2131101293;

public static int m3_sys_color_dark_tertiary_container = 2131101294;

/**
 * The dynamic sets have 22 names each, with no error, error_container, on_error or
 * on_error_container. So offsets inside them do not match the 26-name sets after the error
 * entries. Each dynamic_light name equals its dynamic_dark counterpart plus 22.
 */
public static int m3_sys_color_dynamic_dark_background = 2131101295;

public static int m3_sys_color_dynamic_dark_inverse_on_surface = 2131101296;

public static int m3_sys_color_dynamic_dark_inverse_primary = 2131101297;

public static int m3_sys_color_dynamic_dark_inverse_surface = 2131101298;

public static int m3_sys_color_dynamic_dark_on_background = 2131101299;

public static int m3_sys_color_dynamic_dark_on_primary = 2131101300;

public static int m3_sys_color_dynamic_dark_on_primary_container = 2131101301;

public static int m3_sys_color_dynamic_dark_on_secondary = 2131101302;

public static int m3_sys_color_dynamic_dark_on_secondary_container = 2131101303;

public static int m3_sys_color_dynamic_dark_on_surface = 2131101304;

public static int m3_sys_color_dynamic_dark_on_surface_variant = 2131101305;

public static int m3_sys_color_dynamic_dark_on_tertiary = 2131101306;

public static int m3_sys_color_dynamic_dark_on_tertiary_container = 2131101307;

public static int m3_sys_color_dynamic_dark_outline = 2131101308;

public static int m3_sys_color_dynamic_dark_primary = 2131101309;

public static int m3_sys_color_dynamic_dark_primary_container = 2131101310;

public static int m3_sys_color_dynamic_dark_secondary = 2131101311;

public static int m3_sys_color_dynamic_dark_secondary_container = 2131101312;

public static int m3_sys_color_dynamic_dark_surface = 2131101313;

public static int m3_sys_color_dynamic_dark_surface_variant = 2131101314;

public static int m3_sys_color_dynamic_dark_tertiary = 2131101315;

public static int m3_sys_color_dynamic_dark_tertiary_container = 2131101316;

public static int m3_sys_color_dynamic_light_background = 2131101317;

public static int m3_sys_color_dynamic_light_inverse_on_surface = 2131101318;

public static int m3_sys_color_dynamic_light_inverse_primary = 2131101319;

public static int m3_sys_color_dynamic_light_inverse_surface = 2131101320;

public static int m3_sys_color_dynamic_light_on_background = 2131101321;

public static int m3_sys_color_dynamic_light_on_primary = 2131101322;

public static int m3_sys_color_dynamic_light_on_primary_container = 2131101323;

public static int m3_sys_color_dynamic_light_on_secondary = 2131101324;

public static int m3_sys_color_dynamic_light_on_secondary_container = 2131101325;

public static int m3_sys_color_dynamic_light_on_surface = 2131101326;

public static int m3_sys_color_dynamic_light_on_surface_variant = 2131101327;

public static int m3_sys_color_dynamic_light_on_tertiary = 2131101328;

public static int m3_sys_color_dynamic_light_on_tertiary_container = 2131101329;

public static int m3_sys_color_dynamic_light_outline = 2131101330;

public static int m3_sys_color_dynamic_light_primary = 2131101331;

public static int m3_sys_color_dynamic_light_primary_container = 2131101332;

public static int m3_sys_color_dynamic_light_secondary = 2131101333;

public static int m3_sys_color_dynamic_light_secondary_container = 2131101334;

public static int m3_sys_color_dynamic_light_surface = 2131101335;

public static int m3_sys_color_dynamic_light_surface_variant = 2131101336;

public static int m3_sys_color_dynamic_light_tertiary = 2131101337;

public static int m3_sys_color_dynamic_light_tertiary_container = 2131101338;

public static int m3_sys_color_light_background = 2131101339;

public static int m3_sys_color_light_error = 2131101340;

public static int m3_sys_color_light_error_container = 2131101341;

public static int m3_sys_color_light_inverse_on_surface = 2131101342;

public static int m3_sys_color_light_inverse_primary = 2131101343;

public static int m3_sys_color_light_inverse_surface = 2131101344;

public static int m3_sys_color_light_on_background = 2131101345;

public static int m3_sys_color_light_on_error = 2131101346;

public static int m3_sys_color_light_on_error_container = 2131101347;

public static int m3_sys_color_light_on_primary = 2131101348;

public static int m3_sys_color_light_on_primary_container = 2131101349;

public static int m3_sys_color_light_on_secondary = 2131101350;

public static int m3_sys_color_light_on_secondary_container = 2131101351;

public static int m3_sys_color_light_on_surface = 2131101352;

public static int m3_sys_color_light_on_surface_variant = 2131101353;

public static int m3_sys_color_light_on_tertiary = 2131101354;

public static int m3_sys_color_light_on_tertiary_container = 2131101355;

public static int m3_sys_color_light_outline = 2131101356;

public static int m3_sys_color_light_primary = 2131101357;

public static int m3_sys_color_light_primary_container = 2131101358;

public static int m3_sys_color_light_secondary = 2131101359;

public static int m3_sys_color_light_secondary_container = 2131101360;

public static int m3_sys_color_light_surface = 2131101361;

public static int m3_sys_color_light_surface_variant = 2131101362;

public static int m3_sys_color_light_tertiary = 2131101363;

public static int m3_sys_color_light_tertiary_container = 2131101364;

/**
 * The tabs, text_button, textfield, timepicker and tonal names close the m3_ run, 2131101365 to
 * 2131101385. text_button precedes textfield because "_" sorts before "f".
 */
public static int m3_tabs_icon_color = 2131101365;

public static int m3_tabs_ripple_color = 2131101366;

public static int m3_text_button_background_color_selector = 2131101367;

public static int m3_text_button_foreground_color_selector = 2131101368;

public static int m3_text_button_ripple_color_selector = 2131101369;

public static int m3_textfield_filled_background_color = 2131101370;

public static int m3_textfield_indicator_text_color = 2131101371;

public static int m3_textfield_input_text_color = 2131101372;

public static int m3_textfield_label_color = 2131101373;

public static int m3_textfield_stroke_color = 2131101374;

public static int m3_timepicker_button_background_color = 2131101375;

public static int m3_timepicker_button_ripple_color = 2131101376;

public static int m3_timepicker_button_text_color = 2131101377;

public static int m3_timepicker_clock_text_color = 2131101378;

public static int m3_timepicker_display_background_color = 2131101379;

public static int m3_timepicker_display_ripple_color = 2131101380;

public static int m3_timepicker_display_stroke_color = 2131101381;

public static int m3_timepicker_display_text_color = 2131101382;

public static int m3_timepicker_secondary_text_button_ripple_color = 2131101383;

public static int m3_timepicker_secondary_text_button_text_color = 2131101384;

public static int m3_tonal_button_ripple_color_selector = 2131101385;

/**
 * This starts the material_ names: 104 names from 2131101386 to 2131101489. The blue_grey tones
 * 800, 900 and 950 come first because "bl" sorts before "cu", "de" and "di".
 */
public static int material_blue_grey_800 = 2131101386;

public static int material_blue_grey_900 = 2131101387;

public static int material_blue_grey_950 = 2131101388;

public static int material_cursor_color = 2131101389;

public static int material_deep_teal_200 = 2131101390;

public static int material_deep_teal_500 = 2131101391;

public static int material_divider_color = 2131101392;

/**
 * The 65 material_dynamic_ names have the same five families and tone order as
 * m3_ref_palette_dynamic_. Each equals its counterpart there plus 276; for example, neutral0 is
 * 2131101393 against 2131101117, and tertiary99 is 2131101457 against 2131101181.
 */
public static int material_dynamic_neutral0 = 2131101393;

public static int material_dynamic_neutral10 = 2131101394;

public static int material_dynamic_neutral100 = 2131101395;

public static int material_dynamic_neutral20 = 2131101396;

public static int material_dynamic_neutral30 = 2131101397;

public static int material_dynamic_neutral40 = 2131101398;

public static int material_dynamic_neutral50 = 2131101399;

public static int material_dynamic_neutral60 = 2131101400;

public static int material_dynamic_neutral70 = 2131101401;

public static int material_dynamic_neutral80 = 2131101402;

public static int material_dynamic_neutral90 = 2131101403;

public static int material_dynamic_neutral95 = 2131101404;

public static int material_dynamic_neutral99 = 2131101405;

public static int material_dynamic_neutral_variant0 = 2131101406;

public static int material_dynamic_neutral_variant10 = 2131101407;

public static int material_dynamic_neutral_variant100 = 2131101408;

public static int material_dynamic_neutral_variant20 = 2131101409;

public static int material_dynamic_neutral_variant30 = 2131101410;

public static int material_dynamic_neutral_variant40 = 2131101411;

public static int material_dynamic_neutral_variant50 = 2131101412;

public static int material_dynamic_neutral_variant60 = 2131101413;

public static int material_dynamic_neutral_variant70 = 2131101414;

public static int material_dynamic_neutral_variant80 = 2131101415;

public static int material_dynamic_neutral_variant90 = 2131101416;

public static int material_dynamic_neutral_variant95 = 2131101417;

public static int material_dynamic_neutral_variant99 = 2131101418;

public static int material_dynamic_primary0 = 2131101419;

public static int material_dynamic_primary10 = 2131101420;

public static int material_dynamic_primary100 = 2131101421;

public static int material_dynamic_primary20 = 2131101422;

public static int material_dynamic_primary30 = 2131101423;

public static int material_dynamic_primary40 = 2131101424;

public static int material_dynamic_primary50 = 2131101425;

public static int material_dynamic_primary60 = 2131101426;

public static int material_dynamic_primary70 = 2131101427;

public static int material_dynamic_primary80 = 2131101428;

public static int material_dynamic_primary90 = 2131101429;

public static int material_dynamic_primary95 = 2131101430;

public static int material_dynamic_primary99 = 2131101431;

public static int material_dynamic_secondary0 = 2131101432;

public static int material_dynamic_secondary10 = 2131101433;

public static int material_dynamic_secondary100 = 2131101434;

public static int material_dynamic_secondary20 = 2131101435;

public static int material_dynamic_secondary30 = 2131101436;

public static int material_dynamic_secondary40 = 2131101437;

public static int material_dynamic_secondary50 = 2131101438;

public static int material_dynamic_secondary60 = 2131101439;

public static int material_dynamic_secondary70 = 2131101440;

public static int material_dynamic_secondary80 = 2131101441;

public static int material_dynamic_secondary90 = 2131101442;

public static int material_dynamic_secondary95 = 2131101443;

public static int material_dynamic_secondary99 = 2131101444;

public static int material_dynamic_tertiary0 = 2131101445;

public static int material_dynamic_tertiary10 = 2131101446;

public static int material_dynamic_tertiary100 = 2131101447;

public static int material_dynamic_tertiary20 = 2131101448;

public static int material_dynamic_tertiary30 = 2131101449;

public static int material_dynamic_tertiary40 = 2131101450;

public static int material_dynamic_tertiary50 = 2131101451;

public static int material_dynamic_tertiary60 = 2131101452;

public static int material_dynamic_tertiary70 = 2131101453;

public static int material_dynamic_tertiary80 = 2131101454;

public static int material_dynamic_tertiary90 = 2131101455;

public static int material_dynamic_tertiary95 = 2131101456;

public static int material_dynamic_tertiary99 = 2131101457;

/**
 * The material_grey_ tones sort as text: 100, 300, 50, 600, 800, 850, 900. So material_grey_50
 * holds 2131101460, one above material_grey_300.
 */
public static int material_grey_100 = 2131101458;

public static int material_grey_300 = 2131101459;

public static int material_grey_50 = 2131101460;

public static int material_grey_600 = 2131101461;

public static int material_grey_800 = 2131101462;

public static int material_grey_850 = 2131101463;

public static int material_grey_900 = 2131101464;

/**
 * The four harmonized names take 2131101465 to 2131101468: error, error_container, on_error,
 * on_error_container, each shorter name before its longer form.
 */
public static int material_harmonized_color_error = 2131101465;

public static int material_harmonized_color_error_container = 2131101466;

public static int material_harmonized_color_on_error = 2131101467;

public static int material_harmonized_color_on_error_container = 2131101468;

/**
 * The ten material_on_ names take 2131101469 to 2131101478 as background, primary and surface
 * triples of disabled, emphasis_high_type and emphasis_medium. on_surface_stroke closes them
 * because "s" follows "e".
 */
public static int material_on_background_disabled = 2131101469;

public static int material_on_background_emphasis_high_type = 2131101470;

public static int material_on_background_emphasis_medium = 2131101471;

public static int material_on_primary_disabled = 2131101472;

public static int material_on_primary_emphasis_high_type = 2131101473;

public static int material_on_primary_emphasis_medium = 2131101474;

public static int material_on_surface_disabled = 2131101475;

public static int material_on_surface_emphasis_high_type = 2131101476;

public static int material_on_surface_emphasis_medium = 2131101477;

public static int material_on_surface_stroke = 2131101478;

/**
 * The six slider names take 2131101479 to 2131101484. The active_ names precede halo, the
 * inactive_ names and thumb by letter order; tick_marks precedes track because "i" sorts before
 * "r".
 */
public static int material_slider_active_tick_marks_color = 2131101479;

public static int material_slider_active_track_color = 2131101480;

public static int material_slider_halo_color = 2131101481;

public static int material_slider_inactive_tick_marks_color = 2131101482;

public static int material_slider_inactive_track_color = 2131101483;

public static int material_slider_thumb_color = 2131101484;

public static int material_timepicker_button_background = 2131101485;

public static int material_timepicker_button_stroke = 2131101486;

public static int material_timepicker_clock_text_color = 2131101487;

public static int material_timepicker_clockface = 2131101488;

public static int material_timepicker_modebutton_tint = 2131101489;

/**
 * This starts the mtrl_ names: 51 names from 2131101490 to 2131101540. They run btn, calendar,
 * card, chip, choice_chip, error, fab, filled, indicator, navigation, on_, outlined, popupmenu,
 * scrim, tabs, text_btn, textinput.
 */
public static int mtrl_btn_bg_color_selector = 2131101490;

public static int mtrl_btn_ripple_color = 2131101491;

public static int mtrl_btn_stroke_color_selector = 2131101492;

public static int mtrl_btn_text_btn_bg_color_selector = 2131101493;

public static int mtrl_btn_text_btn_ripple_color = 2131101494;

public static int mtrl_btn_text_color_disabled = 2131101495;

public static int mtrl_btn_text_color_selector = 2131101496;

public static int mtrl_btn_transparent_bg_color = 2131101497;

public static int mtrl_calendar_item_stroke_color = 2131101498;

public static int mtrl_calendar_selected_range = 2131101499;

public static int mtrl_card_view_foreground = 2131101500;

public static int mtrl_card_view_ripple = 2131101501;

public static int mtrl_chip_background_color = 2131101502;

public static int mtrl_chip_close_icon_tint = 2131101503;

public static int mtrl_chip_surface_color = 2131101504;

public static int mtrl_chip_text_color = 2131101505;

public static int mtrl_choice_chip_background_color = 2131101506;

public static int mtrl_choice_chip_ripple_color = 2131101507;

public static int mtrl_choice_chip_text_color = 2131101508;

public static int mtrl_error = 2131101509;

public static int mtrl_fab_bg_color_selector = 2131101510;

public static int mtrl_fab_icon_text_color_selector = 2131101511;

public static int mtrl_fab_ripple_color = 2131101512;

public static int mtrl_filled_background_color = 2131101513;

public static int mtrl_filled_icon_tint = 2131101514;

public static int mtrl_filled_stroke_color = 2131101515;

public static int mtrl_indicator_text_color = 2131101516;

/**
 * The seven navigation names take 2131101517 to 2131101523. navigation_bar_ forms precede
 * navigation_item_ forms because "b" sorts before "i".
 */
public static int mtrl_navigation_bar_colored_item_tint = 2131101517;

public static int mtrl_navigation_bar_colored_ripple_color = 2131101518;

public static int mtrl_navigation_bar_item_tint = 2131101519;

public static int mtrl_navigation_bar_ripple_color = 2131101520;

public static int mtrl_navigation_item_background_color = 2131101521;

public static int mtrl_navigation_item_icon_tint = 2131101522;

public static int mtrl_navigation_item_text_color = 2131101523;

public static int mtrl_on_primary_text_btn_text_color_selector = 2131101524;

public static int mtrl_on_surface_ripple_color = 2131101525;

public static int mtrl_outlined_icon_tint = 2131101526;

public static int mtrl_outlined_stroke_color = 2131101527;

public static int mtrl_popupmenu_overlay_color = 2131101528;

public static int mtrl_scrim_color = 2131101529;

public static int mtrl_tabs_colored_ripple_color = 2131101530;

public static int mtrl_tabs_icon_color_selector = 2131101531;

public static int mtrl_tabs_icon_color_selector_colored = 2131101532;

public static int mtrl_tabs_legacy_text_color_selector = 2131101533;

public static int mtrl_tabs_ripple_color = 2131101534;

public static int mtrl_text_btn_text_color_selector = 2131101535;

/**
 * The five textinput names take 2131101536 to 2131101540 and end the mtrl_ run. default_box
 * precedes disabled, filled_box, focused_box and hovered_box by letter order.
 */
public static int mtrl_textinput_default_box_stroke_color = 2131101536;

public static int mtrl_textinput_disabled_color = 2131101537;

public static int mtrl_textinput_filled_box_default_background_color = 2131101538;

public static int mtrl_textinput_focused_box_stroke_color = 2131101539;

public static int mtrl_textinput_hovered_box_stroke_color = 2131101540;

/**
 * nav_bar_background (2131101541) follows the mtrl_ names because "n" follows "m". The remaining
 * names, to the end, are mostly small groups of one to seven.
 */
public static int nav_bar_background = 2131101541;

public static int notification_action_color_filter = 2131101542;

public static int notification_icon_bg_color = 2131101543;

public static int preference_fallback_accent_color = 2131101544;

/**
 * The two primary_dark_material names (2131101545, 2131101546) precede the two primary_material
 * names because "d" sorts before "m". The primary_text_default and primary_text_disabled pairs
 * follow.
 */
public static int primary_dark_material_dark = 2131101545;

public static int primary_dark_material_light = 2131101546;

public static int primary_material_dark = 2131101547;

public static int primary_material_light = 2131101548;

public static int primary_text_default_material_dark = 2131101549;

public static int primary_text_default_material_light = 2131101550;

public static int primary_text_disabled_material_dark = 2131101551;

public static int primary_text_disabled_material_light = 2131101552;

public static int radiobutton_themeable_attribute_color = 2131101553;

/**
 * The three responsive_ui_column names take 2131101554 to 2131101556. container_color precedes the
 * two hint_ names, and hint_column precedes hint_margin.
 */
public static int responsive_ui_column_container_color = 2131101554;

public static int responsive_ui_column_hint_column = 2131101555;

public static int responsive_ui_column_hint_margin = 2131101556;

public static int ripple_material_dark = 2131101557;

public static int ripple_material_light = 2131101558;

public static int search_view_window_mask = 2131101559;

/**
 * The four secondary_text names take 2131101560 to 2131101563, default before disabled, each as a
 * dark/light pair.
 */
public static int secondary_text_default_material_dark = 2131101560;

public static int secondary_text_default_material_light = 2131101561;

public static int secondary_text_disabled_material_dark = 2131101562;

public static int secondary_text_disabled_material_light = 2131101563;

public static int separator_color = 2131101564;

public static int separator_color_edit = 2131101565;

public static int sidebar_gaussian_blend_color = 2131101566;

public static int sidebar_gaussian_mix_color = 2131101567;

/**
 * The seven support_ names take 2131101568 to 2131101574. The six support_switch_thumb_ names
 * match the later switch_thumb_ names suffix for suffix, so each switch_thumb_ name equals its
 * support_ counterpart plus 23.
 */
public static int support_button_material_dark = 2131101568;

public static int support_switch_thumb_disabled_material_dark = 2131101569;

public static int support_switch_thumb_disabled_material_light = 2131101570;

public static int support_switch_thumb_material_dark = 2131101571;

public static int support_switch_thumb_material_light = 2131101572;

public static int support_switch_thumb_normal_material_dark = 2131101573;

public static int support_switch_thumb_normal_material_light = 2131101574;

/**
 * The twelve switchChecked names take 2131101575 to 2131101586 as six hue pairs (Blue, Green,
 * Orange, Red, Skyblue, Yellow), Bar before InnerCircle. They precede every switch_ name because
 * "C" sorts before "_".
 */
public static int switchCheckedBlueBarDisabledColor = 2131101575;

public static int switchCheckedBlueInnerCircleDisabledColor = 2131101576;

public static int switchCheckedGreenBarDisabledColor = 2131101577;

public static int switchCheckedGreenInnerCircleDisabledColor = 2131101578;

public static int switchCheckedOrangeBarDisabledColor = 2131101579;

public static int switchCheckedOrangeInnerCircleDisabledColor = 2131101580;

public static int switchCheckedRedBarDisabledColor = 2131101581;

public static int switchCheckedRedInnerCircleDisabledColor = 2131101582;

public static int switchCheckedSkyblueBarDisabledColor = 2131101583;

public static int switchCheckedSkyblueInnerCircleDisabledColor = 2131101584;

public static int switchCheckedYellowBarDisabledColor = 2131101585;

public static int switchCheckedYellowInnerCircleDisabledColor = 2131101586;

/**
 * The five switch_outer_circle names take 2131101587 to 2131101591. check_disable sorts first,
 * then the plain color, then the disable forms.
 */
public static int switch_outer_circle_check_disable_color = 2131101587;

public static int switch_outer_circle_color = 2131101588;

public static int switch_outer_circle_disable_color = 2131101589;

public static int switch_outer_circle_disable_dark_color = 2131101590;

public static int switch_outer_circle_disable_light_color = 2131101591;

/**
 * The six switch_thumb names take 2131101592 to 2131101597 as disabled, plain and normal
 * dark/light pairs. They match support_switch_thumb_ with an offset of 23.
 */
public static int switch_thumb_disabled_material_dark = 2131101592;

public static int switch_thumb_disabled_material_light = 2131101593;

public static int switch_thumb_material_dark = 2131101594;

public static int switch_thumb_material_light = 2131101595;

public static int switch_thumb_normal_material_dark = 2131101596;

public static int switch_thumb_normal_material_light = 2131101597;

/**
 * The seven switch_unchecked names take 2131101598 to 2131101604. bar_color precedes
 * bar_dark_color, the three bar_disabled forms and bar_light_color. inner_circle comes last
 * because "i" follows "b".
 */
public static int switch_unchecked_bar_color = 2131101598;

public static int switch_unchecked_bar_dark_color = 2131101599;

public static int switch_unchecked_bar_disabled_color = 2131101600;

public static int switch_unchecked_bar_disabled_dark_color = 2131101601;

public static int switch_unchecked_bar_disabled_light_color = 2131101602;

public static int switch_unchecked_bar_light_color = 2131101603;

public static int switch_unchecked_inner_circle_disabled_color = 2131101604;

public static int tablayout_indicator_background = 2131101605;

public static int tablayout_small_tabtext_color = 2131101606;

/**
 * The three test_ names take 2131101607 to 2131101609. test_color precedes the mtrl names because
 * "c" sorts before "m", and the _selected form follows its base as a longer form.
 */
public static int test_color = 2131101607;

public static int test_mtrl_calendar_day = 2131101608;

public static int test_mtrl_calendar_day_selected = 2131101609;

public static int text_black = 2131101610;

public static int text_in_composition_text_color = 2131101611;

public static int text_ripple_bg_solid_color = 2131101612;

/**
 * The toast, toolbar_menu_icon and tooltip groups take 2131101613 to 2131101620. "toa" precedes
 * "too", and "toolb" precedes "toolt".
 */
public static int toast_background = 2131101613;

public static int toast_background_border = 2131101614;

public static int toast_text_color = 2131101615;

public static int toolbar_menu_icon_color = 2131101616;

public static int toolbar_menu_icon_color_dark = 2131101617;

public static int toolbar_menu_icon_color_light = 2131101618;

public static int tooltip_background_dark = 2131101619;

public static int tooltip_background_light = 2131101620;

public static int user_panel_drag_bar_color = 2131101621;

public static int user_panel_item_bg_color = 2131101622;

/**
 * This is the last field, index 1975, value 2131101623. The 1976 fields fill 1976 consecutive
 * numbers, so the difference between any two values equals the number of fields between them, and
 * each value maps back to exactly one name.
 */
public static int window_background_color = 2131101623;
}
