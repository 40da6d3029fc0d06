package com.oplus.aiunit.toolkits;

import android.content.Context;

import app.aicallback.PrivacyGuideCallback;
import app.aicallback.UpdateCallback;

/**
 * Stand-in for the on-device AI unit's toolkit (the app calls it under this obfuscated name). The
 * AI unit is a device service: here it is available, its privacy consent is given, every case is
 * supported and ready, and no update is pending.
 */
public final class a_2 {
    private a_2() {
    }

    /** Detect state of one AI case: d() supported, b() state (0 ready), c() model present. */
    public static final class DetectState {
        public boolean d() {
            return true;
        }

        public int b() {
            return 0;
        }

        public boolean c() {
            return true;
        }

        @Override
        public String toString() {
            return "DetectState(supported, state 0, ready)";
        }
    }

    public static DetectState d(Context context, String caseName) {
        return new DetectState();
    }

    /** Whether the user has allowed the AI unit's privacy terms. */
    public static boolean e(Context context) {
        return true;
    }

    /** Checks for an AI unit update: result 2 is "checked within the last hour, nothing new". */
    public static void g(Context context, UpdateCallback callback) {
        callback.onResult(2);
    }

    /** Shows the AI unit's privacy guide: consent is already given, so the result is 1. */
    public static void i(Context context, PrivacyGuideCallback callback, boolean background) {
        callback.onResult(1);
    }
}
