package app.ids2;

import com.oplus.zalviro.R;

/** Integer values the code reads, from the generated R. */
public final class IntegerIds {
    public static int setting_custom_span_count = R.integer.setting_custom_span_count;
}
