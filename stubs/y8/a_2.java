package y8;

import android.content.Context;

/**
 * Stand-in for the vendor device-identifier SDK (obfuscated name as the app calls it): it has no
 * identifier service here, so it gives no OUID and callers fall back to their own id.
 */
public final class a_2 {
    private a_2() {
    }

    public static void c(Context context) {
    }

    public static String getOUID(Context context) {
        return "";
    }
}
