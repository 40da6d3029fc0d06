/*
 * Holds the layout resource identifiers inflated for the card preferences, pages, selector and
 * animation views. They are public, non-final static ints.
 */
package app.ui.res;

/**
 * 卡片公共资源库
 *
 */
public final class LayoutIds {



    /**
     * Large and small entrance cards use separate layouts, chosen by the entrance card type.
     */
    public static int coui_component_card_entrance_preference_type_large = 2131492922;
    public static int coui_component_card_entrance_preference_type_small = 2131492923;

    public static int coui_component_card_instruction_preference = 2131492926;

    public static int coui_component_card_instruction_description_page = 2131492925;

    public static int coui_component_card_instruction_anim = 2131492924;

    public static int coui_component_card_instruction_selector_page = 2131492928;

    public static int coui_component_card_instruction_selector = 2131492927;

    public static int coui_component_card_button_preference = 2131492921;
}
