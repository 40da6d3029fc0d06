/*
 * Holds the dimension resource identifiers for the entrance, button and instruction card layouts,
 * written as decimal ints. Callers hand them to resource lookups to get the actual sizes. The
 * fields are public and not final, so an assignment at runtime changes the identifier that every
 * later reader receives.
 */
package app.ui.res;

/**
 * 卡片公共资源库
 *
 */
public final class CardDimens {

    /**
     * The instruction content height comes in two separate identifiers, this partial one and the
     * complete one further down. They are distinct resources, not derived from each other.
     */
    public static int coui_component_card_instruction_content_height_part = 2131165722;

    public static int coui_component_card_instruction_content_fading_edge_length = 2131165720;
    public static int coui_component_card_instruction_margin_horizontal = 2131165724;

    public static int coui_component_card_button_first_top_margin = 2131165708;

    public static int coui_component_card_button_horizontal_margin_outer = 2131165710;

    public static int coui_component_card_button_horizontal_margin_inner = 2131165709;

    public static int coui_component_card_button_last_bottom_margin = 2131165711;

    public static int coui_component_card_entrance_large_top_margin = 2131165713;

    public static int coui_component_card_entrance_large_horizontal_margin = 2131165712;

    /**
     * Outer and inner margins come as pairs for small entrance cards and for buttons; each is its
     * own identifier, not an offset of the other.
     */
    public static int coui_component_card_entrance_small_horizontal_margin_outer = 2131165716;

    public static int coui_component_card_entrance_small_horizontal_margin_inner = 2131165715;

    public static int coui_component_card_entrance_small_top_margin_first = 2131165717;

    public static int coui_component_card_entrance_small_top_margin_other = 2131165718;

    public static int coui_component_card_entrance_last_bottom_margin = 2131165714;



    public static int coui_component_card_instruction_summary_margin_top_large = 2131165725;

    public static int coui_component_card_instruction_summary_margin_top_small = 2131165726;

    public static int coui_component_card_instruction_content_height_complete = 2131165721;



    /**
     * The last two instruction values, divider width and animation end margin, are likewise plain
     * identifiers looked up like the rest.
     */
    public static int coui_component_card_instruction_divider_width = 2131165723;

    public static int coui_component_card_instruction_anim_margin_end = 2131165719;


}
