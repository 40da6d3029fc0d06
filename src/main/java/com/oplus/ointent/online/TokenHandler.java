/*
 * Inspects the saved token file ointent_token.json in the app's files directory, and keeps a
 * boolean check flag in the private preferences file ointent_history. checkLocalToken passes when
 * the file is absent, or when its text sets pwdRules to null without also setting pkgNames to
 * null. It fails on any other content or any read error. OnlineClient stores that result as the
 * flag and reads it back to skip the file check after a pass.
 */
package com.oplus.ointent.online;

import kotlin.text.Regex;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TokenHandler {
    private static final String SP_OINTENT_CHECK = "key_check";
    private static final String SP_NAME = "ointent_history";
    private static final String FILE_NAME = "ointent_token.json";
    /**
     * Each pattern matches the quoted key, a colon with optional whitespace around it, and a
     * literal null.
     */
    private static final String REG_PWD = "\"pwdRules\"\\s*:\\s*null";
    private static final String REG_PKG = "\"pkgNames\"\\s*:\\s*null";

    private TokenHandler() {
    }

    /**
     * For example, {"pwdRules":null,"pkgNames":[]} gives true, while both keys set to null, or a
     * non-null pwdRules, gives false.
     */
    private final boolean containsCheck(String content) {
        return content != null && new Regex(REG_PWD).containsMatchIn(content) &&
                !new Regex(REG_PKG).containsMatchIn(content);
    }

   public static final TokenHandler INSTANCE = new TokenHandler();

    public final boolean checkLocalToken(Context context) {
        boolean containCheck = false;
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            File tokenFile = new File(context.getFilesDir(), FILE_NAME);
            // 本地token文件不存在时视为检查通过
            if (!tokenFile.isFile() || !tokenFile.exists()) {
                return true;
            }
            FileInputStream fileStream = new FileInputStream(tokenFile.getAbsoluteFile());
            String content;
            Throwable streamError = null;
            // The nested blocks close the reader and then the stream whether or not reading fails,
            // keeping the first error. Any exception reaches the outer catch, which returns false.
            try {
                InputStreamReader reader = new InputStreamReader(fileStream);
                Throwable readerError = null;
                try {
                    content = TextStreamsKt.readText(reader);
                } catch (Throwable th) {
                    readerError = th;
                    throw th;
                } finally {
                    CloseableKt.closeFinally(reader, readerError);
                }
            } catch (Throwable th) {
                streamError = th;
                throw th;
            } finally {
                CloseableKt.closeFinally(fileStream, streamError);
            }
            if (content != null && content.length() != 0 && INSTANCE.containsCheck(content)) {
                containCheck = true;
            }
            return containCheck;
        } catch (Throwable th) {
            return false;
        }
    }

    public final boolean getCheckTag(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, 0);
        // Defaults to false, so the file check runs until a pass is stored.
        return sp.getBoolean(SP_OINTENT_CHECK, false);
    }

    public final void setCheckTag(Context context, boolean tag) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, 0);
        SharedPreferences.Editor sharedPreferencesEdit = sp.edit();
        sharedPreferencesEdit.putBoolean(SP_OINTENT_CHECK, tag);
        // apply writes to disk in the background but updates the in-memory value at once, so
        // getCheckTag in the same process sees it immediately.
        sharedPreferencesEdit.apply();
    }

}
