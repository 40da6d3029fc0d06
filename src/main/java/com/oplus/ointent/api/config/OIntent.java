/*
 * Holds an intent's format and type, and rejects either one if it is null at construction. toJson
 * turns them into a JSONObject under the intentFormat and intentType keys, using the enum names,
 * and toString returns that JSON text. toJson passes any exception on unchanged through rethrow,
 * so JSON errors need no throws clause. Subclasses build on its result by adding their own keys.
 */
package com.oplus.ointent.api.config;

import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class OIntent {

    public final static String KEY_INTENT_FORMAT = "intentFormat";
    public final static String KEY_INTENT_TYPE = "intentType";
    public final static String KEY_INTENT_DATA = "intentData"; /// 意图数据对象的json数据Key

    private final IntentFormat intentFormat;

    public OIntent(IntentFormat intentFormat, IntentType intentType) {
        Intrinsics.checkNotNullParameter(intentFormat, "intentFormat");
        Intrinsics.checkNotNullParameter(intentType, "intentType");
        this.intentFormat = intentFormat;
        this.intentType = intentType;
    }

    /// 意图类型
    private final IntentType intentType;

    public final IntentFormat getIntentFormat() {
        return intentFormat;
    }

    public IntentType getIntentType() {
        return intentType;
    }

    /// 转换为json数据
    public JSONObject toJson() {
        try {
            JSONObject jb = new JSONObject();
            jb.putOpt(KEY_INTENT_FORMAT, intentFormat.name());
            jb.putOpt(KEY_INTENT_TYPE, getIntentType().name());
            return jb;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }

    // 原样抛出异常，无需在方法签名中声明受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(e), so the compiler
        // sees that branch end.
        throw (T) thrown;
    }

   public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
   public static final Companion Companion = new Companion(null);

}
