/*
 * Wraps Android logging with a shared tag prefix; debug output obeys enabled, error always logs.
 */
package token.support;

import android.util.Log;

public class LogUtil {
    public static boolean enabled = true;
    public static String TAG_PREFIX = "MShare_AlipayTokenSdk-";

    public static void debug(String tag, String msg) {
        if (enabled)
            Log.d(TAG_PREFIX + tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(TAG_PREFIX + tag, msg);
    }

}
