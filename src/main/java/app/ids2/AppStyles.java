package app.ids2;

import com.oplus.zalviro.R;

/** Style ids the application reads, from the generated R. */
public final class AppStyles {
    public static int AppNoTitleTheme = R.style.AppNoTitleTheme;
}
