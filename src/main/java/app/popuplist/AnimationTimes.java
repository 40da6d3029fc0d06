/*
 * Gathers named integer resource identifiers as public static fields that need no instance. They
 * are not final, so assigning one changes the value every later reader gets.
 */
package app.popuplist;

public final class AnimationTimes {
    public static int coui_animation_time_flashing = 2131361804;
    public static int coui_animation_time_loop = 2131361805;
    public static int coui_animation_time_moment = 2131361806;
    public static int coui_animation_time_move = 2131361807;
    public static int coui_animation_time_move_fast = 2131361808;
    public static int coui_animation_time_move_slow = 2131361809;
    public static int coui_animation_time_move_veryfast = 2131361810;
    public static int coui_animation_time_move_veryslow = 2131361811;
    public static int support_abc_config_activityDefaultDur = 2131361891;
    public static int support_abc_config_activityShortDur = 2131361892;
    public static int support_menu_click_select_time = 2131361893;
}
