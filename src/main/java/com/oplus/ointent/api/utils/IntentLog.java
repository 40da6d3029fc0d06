/*
 * Wraps android.util.Log in static methods whose tag is the shared TAG, a dash and the caller's
 * scene, and which log a null message as the text null. d and v write only while debug mode is on,
 * while e, i and w always write. Either init sets debug mode, and the Context version also adds
 * the last package name segment to TAG.
 */
package com.oplus.ointent.api.utils;


import android.content.Context;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class IntentLog {

    private static String TAG = "OIntent";

    public static final IntentLog INSTANCE = new IntentLog();

    /**
     * Volatile so a value set by init on one thread is seen by logging calls on other threads.
     */
    private static volatile boolean debuggable = false;

    private IntentLog() {
    }

    public final static boolean isDebugMode() {
        return debuggable;
    }

    public final static void init(Context context, boolean isDebug) {
        Intrinsics.checkNotNullParameter(context, "context");
        debuggable = isDebug;
        String pkgName = context.getApplicationInfo().packageName;
        Intrinsics.checkNotNull(pkgName);
        int index;
        // Needs a dot past position 0 with text after it. For example, com.example.app adds (app)
        // to give OIntent(app), while a name without a dot or ending in a dot leaves TAG as it is.
        if (((index = pkgName.lastIndexOf(".")) > 0) &&
                ((index += 1) < pkgName.length())
        ) {
            String subName = pkgName.substring(index);
            Intrinsics.checkNotNullExpressionValue(subName, "substring(...)");
            // TAG is static and appended to, so each further call adds another suffix.
            TAG += '(' + subName + ')';
        }
    }

    public final static void init(boolean isDebug) {
        debuggable = isDebug;
    }

    public static final void d(String scene, String content) {
        Intrinsics.checkNotNullParameter(scene, "tag");
        if (debuggable) {
            String tag = TAG + '-' + scene;
            if (content == null) {
                content = "null";
            }
            Log.d(tag, content);
        }
    }

    public static final void e(String scene, String content) {
        Intrinsics.checkNotNullParameter(scene, "tag");
        String tag = TAG + '-' + scene;
        if (content == null) {
            content = "null";
        }
        Log.e(tag, content);
    }

    public static final void i(String scene, String content) {
        Intrinsics.checkNotNullParameter(scene, "tag");
        String tag = TAG + '-' + scene;
        if (content == null) {
            content = "null";
        }
        Log.i(tag, content);
    }

    public static final void v(String scene, String content) {
        Intrinsics.checkNotNullParameter(scene, "tag");
        if (debuggable) {
            String tag = TAG + '-' + scene;
            if (content == null) {
                content = "null";
            }
            Log.v(tag, content);
        }
    }

    public static final void w(String scene, String content) {
        Intrinsics.checkNotNullParameter(scene, "tag");
        String tag = TAG + '-' + scene;
        if (content == null) {
            content = "null";
        }
        Log.w(tag, content);
    }

}
