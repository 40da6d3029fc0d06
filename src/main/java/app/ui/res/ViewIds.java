/*
 * Holds the view identifiers looked up inside the card layouts, such as containers, pager,
 * selector, title, summary and animation views. All are public, non-final static ints, so
 * reassigning one changes what every later lookup finds.
 */
package app.ui.res;

/**
 * 卡片公共资源库
 *
 */
public final class ViewIds {
    public static int indicator = 2131296591;
    public static int container = 2131296435;
    public static int radio = 2131296783;


    public static int description = 2131296495;
    public static int card_entrance_preference_layout = 2131296392;

    public static int small = 2131296875;
    public static int large = 2131296609;
    public static int summary = 2131296921;
    public static int pager = 2131296739;

    public static int summary_container = 2131296922;

    public static int content_container = 2131296438;

    public static int title = 2131296976;

    public static int anim_container = 2131296338;
    public static int anim_view = 2131296340;
    public static int anim_title = 2131296339;

    public static int selector = 2131296857;

    /**
     * The three tint entries share the identifier space with the views above and sit next to one
     * another in value.
     */
    public static int tintByGlobalTheme = 2131296974;
    public static int tintNone = 2131296975;
    public static int tintAnyway = 2131296973;
}
