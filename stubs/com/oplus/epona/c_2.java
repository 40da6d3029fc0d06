package com.oplus.epona;

import android.content.Context;

/**
 * Stand-in for the vendor IPC SDK's facade (the app calls it under this obfuscated name):
 * m(Context) initialises it, e() hands back the context it was initialised with.
 */
public final class c_2 {
    private static Context sContext;

    private c_2() {
    }

    public static void m(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context e() {
        return sContext;
    }
}
