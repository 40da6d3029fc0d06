/*
 * Stores a regex list JSON string AES-encrypted in private SharedPreferences under "regex" and
 * reads it back decrypted. Exceptions are logged and swallowed, so callers see null or a skipped
 * save.
 */
package token.support;

import android.content.Context;
import android.content.SharedPreferences;

public class RegexPrefs {
    public static String getRegexList(Context context) {
        try {
            SharedPreferences prefs = getPreferences(context);
            if (prefs == null) {
                return null;
            }
            // With nothing saved, the built-in encrypted default is decrypted instead, so a first
            // read is null only if decryption fails.
            return AesUtil.decrypt(prefs.getString("regex", "3TP3Cvp5telMNHb+KHwUGkHzgDjq7DT0mrdG0DuGYma0uSs4Ogs6qTmlwU9OOnC19M7kYbOfgV6ViUD1L8t5WfH6YliUUO7+AgdWv2631S+nPNPEvx+2L3ynR3wdXSudmcnnr6Xy8Z2H8JjKqnTY1No/4Tgvfm/cVX2hfJIsiz2iD1sp8QbJuFwmvsx9P3/BzYo4zVaErTGMRSW5D6413w1EtwuFy6qbEpfUyGa55zW6DIQ0sInUf5If5GCf2bycX2hjkikRXSDlskQT3R3Pbg=="));
        } catch (Exception e) {
            LogUtil.error("TokenSDKSharedPreference", "getRegList error:" + e.getMessage());
            return null;
        }
    }

    public static void saveRegexList(Context context, String regexJson) {
        try {
            SharedPreferences prefs = getPreferences(context);
            if (prefs == null) {
                return;
            }
            SharedPreferences.Editor editor = prefs.edit();
            if (editor == null) {
                return;
            }
            // A failed encryption yields null, and putString with null removes the entry; apply()
            // writes asynchronously.
            editor.putString("regex", AesUtil.encrypt(regexJson));
            editor.apply();
        } catch (Exception e) {
            LogUtil.error("TokenSDKSharedPreference", "saveRegexList error:" + e.getMessage());
        }
    }

    public static SharedPreferences getPreferences(Context context) {
        if (context == null || context.getApplicationContext() == null) {
            return null;
        }
        // Mode 0 is MODE_PRIVATE; using the application context gives every caller the same
        // preference file.
        return context.getApplicationContext().getSharedPreferences("AliPayTokenCheck", 0);
    }
}
