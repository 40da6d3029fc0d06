package versioncheck;

import android.os.Build;

/** Stand-in for the vendor compat library's version checks. */
public final class SdkVersion {
    private SdkVersion() {
    }

    /** Whether this is the vendor's own OS build; a stock build is not. */
    public static boolean isOplus() {
        return false;
    }

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
