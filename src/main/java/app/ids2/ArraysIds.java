package app.ids2;

import com.oplus.zalviro.R;

/** String arrays the code reads, from the generated R. */
public final class ArraysIds {
    public static int collect_info_time_filter = R.array.collect_info_time_filter;
}
