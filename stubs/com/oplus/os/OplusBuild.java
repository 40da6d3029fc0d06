package com.oplus.os;

import android.os.Build;

/** Stand-in for the vendor OS build info: its SDK level follows the platform's. */
public final class OplusBuild {
    private OplusBuild() {
    }

    /** The vendor OS version code; a stock build has none (0). */
    public static int getOplusOSVERSION() {
        return 0;
    }

    public static final class VERSION {
        public static final int SDK_VERSION = Build.VERSION.SDK_INT;

        private VERSION() {
        }
    }
}
