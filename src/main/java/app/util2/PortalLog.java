/*
 * Wraps android.util.Log with a fixed tag prefix, an optional thread-name prefix and a level gate.
 * Every tag becomes "ZalviRo." plus the caller's tag. Each method compares logLevel with the
 * matching Log priority (3 debug, 4 info, 5 warn, 6 error). With the default 3, everything is
 * printed; setting 5 drops debug and info.
 */
package app.util2;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class PortalLog {
    private static final String TAG = "ZalviRo.";
    /**
     * isEnabled only reports this flag; the logging methods gate on logLevel alone.
     */
    public static boolean enabled = true;
    public static int logLevel = 3;
    /**
     * When true, messages gain a prefix such as "(main)". For example, info("Net","ok") on the
     * main thread logs tag "ZalviRo.Net" with message "(main)ok".
     */
    public static boolean logThreadName = true;
    public static boolean isEnabled() {
        return enabled;
    }
    public static void debug(String str, String str2) {
        // A null message is logged as an empty string rather than "null".
        String strNullToEmpty = nullToEmpty(str2);
        if (logLevel <= 3) {
            if (logThreadName) {
                Log.d(TAG + str, "(" + Thread.currentThread().getName() + ")" + strNullToEmpty);
                return;
            }
            Log.d(TAG + str, strNullToEmpty);
        }
    }
    public static void info(String str, String str2) {
        String strNullToEmpty = nullToEmpty(str2);
        if (logLevel <= 4) {
            if (logThreadName) {
                Log.i(TAG + str, "(" + Thread.currentThread().getName() + ")" + strNullToEmpty);
                return;
            }
            Log.i(TAG + str, strNullToEmpty);
        }
    }
    public static void warn(String str, String str2) {
        String strNullToEmpty = nullToEmpty(str2);
        if (logLevel <= 5) {
            if (logThreadName) {
                Log.w(TAG + str, "(" + Thread.currentThread().getName() + ")" + strNullToEmpty);
                return;
            }
            Log.w(TAG + str, strNullToEmpty);
        }
    }
    public static void error(String str, String str2) {
        String strNullToEmpty = nullToEmpty(str2);
        if (logLevel <= 6) {
            if (logThreadName) {
                Log.e(TAG + str, "(" + Thread.currentThread().getName() + ")" + strNullToEmpty);
                return;
            }
            Log.e(TAG + str, strNullToEmpty);
        }
    }
    public static void errorWithException(String str, String str2, Throwable th) {
        if (logLevel <= 6) {
            // Only the throwable's message is logged, with no stack trace; a null throwable leaves
            // just " exception:".
            Object obj = " exception:" + (th == null ? "" : th.getMessage());
            if (logThreadName) {
                // The method name is followed by "() " and then " exception:", giving two spaces.
                // For example, ("Net","load",ex with message "timeout") on the main thread logs
                // "(main)load()  exception:timeout".
                Log.e(TAG + str, "(" + Thread.currentThread().getName() + ")" + str2 + "() " + ((String) obj));
                return;
            }
            Log.e(TAG + str, str2 + "() " + ((String) obj));
        }
    }
    /**
     * Unlike debug, this adds no thread prefix and substitutes no empty string for null.
     */
    public static void debugPlain(String str, String str2) {
        if (logLevel <= 3) {
            Log.d(TAG + str, str2);
        }
    }
    public static String nullToEmpty(String str) {
        return str != null ? str : "";
    }
    public static String base64Encode(String str) {
        if (str == null) {
            return "";
        }
        // Encodes as UTF-8 and returns the Base64 text; for example, "hi" becomes "aGk=", and null
        // gives "".
        return new String(Base64.getEncoder().encode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }
    public static void debugWithMethod(String str, String str2, String str3) {
        if (logLevel <= 3) {
            if (logThreadName) {
                // str3 has no null guard, so string concatenation prints a null message as "null".
                Log.d(TAG + str, "(" + Thread.currentThread().getName() + ")" + str2 + "() " + str3);
                return;
            }
            Log.d(TAG + str, str2 + "() " + str3);
        }
    }

    /** Short names that callers use for debug and error. */
    public static void d(String str, String str2) {
        debug(str, str2);
    }

    public static void e(String str, String str2) {
        error(str, str2);
    }

    /**
     * Verbose messages go out at debug priority and are gated at level 3 like debug.
     */
    public static void verbose(String str, String str2) {
        debug(str, str2);
    }
}
