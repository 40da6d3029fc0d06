package com.oplus.aiunit.core;

import android.content.Context;

import com.oplus.aiunit.core.callback.b_2;

/**
 * Stand-in for the on-device AI unit's connection (obfuscated name as the app calls it): the
 * device supports it and a connect succeeds at once.
 */
public final class c_2 {
    private c_2() {
    }

    public static boolean d(Context context) {
        return true;
    }

    public static void b(Context context, b_2 callback) {
        callback.a();
    }
}
