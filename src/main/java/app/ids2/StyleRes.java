package app.ids2;

import com.oplus.zalviro.R;

/** Text style ids the code applies, from the generated R. */
public final class StyleRes {
    public static int TextFontMedium = R.style.TextFontMedium;
}
