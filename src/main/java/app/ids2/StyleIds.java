package app.ids2;

import com.oplus.zalviro.R;

/** Dialog styles the code reads, from the generated R. */
public final class StyleIds {
    public static int COUIAlertDialog_Rotating = R.style.COUIAlertDialog_Rotating;
}
