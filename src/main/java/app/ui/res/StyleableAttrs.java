/*
 * Holds styleable attribute arrays, plus indexes into them, for reading card attributes from a
 * TypedArray.
 */
package app.ui.res;

/**
 * 卡片公共资源库
 *
 */

public final class StyleableAttrs {

    /**
     * Uninitialized int fields default to 0, so both card-type fields point at index 0 of their
     * arrays; showSummary and tintIcon point at entries 1 and 2 of the three-entry entrance array.
     */
    public static int COUICardInstructionPreference_instructionCardType;

    public static int COUICardEntrancePreference_entranceCardType;

    public static int COUICardEntrancePreference_showSummary = 1;

    public static int COUICardEntrancePreference_tintIcon = 2;
    public static int[] COUICardEntrancePreference = {2130969561, 2130970165, 2130970381};

    public static int[] COUICardInstructionPreference = {2130969729};
}
