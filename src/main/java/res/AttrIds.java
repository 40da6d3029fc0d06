package res;

import com.oplus.zalviro.R;

/** Theme attribute ids the code resolves, from the generated R. */
public final class AttrIds {
    public static int couiColorLabelTheme = R.attr.couiColorLabelTheme;
    public static int couiColorSecondNeutral = R.attr.couiColorSecondNeutral;
}
