package versioncheck;

import android.os.Build;

/** Stand-in for the vendor compat library's version check. */
public final class SdkVersion {
    private SdkVersion() {
    }

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
