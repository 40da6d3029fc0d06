/*
 * Describes a TEXT-format intent over a span of text, holding the matched text and its start and
 * end indexes, which linkLength treats as inclusive. toJson adds startIndex, endIndex and text to
 * the parent's JSON. Companion.fromJson rebuilds an intent from that shape, reading the type but
 * not the format, since the constructor always fixes the format to TEXT. contains compares two
 * intents' spans and a priority array to decide whether this one covers the other.
 * operateWhenContain picks a numeric result for a pair of types.
 */
package com.oplus.ointent.api.config;

import com.oplus.ointent.api.utils.IntentLog;

import kotlin.collections.ArraysKt;

import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class TextIntent extends OIntent {

    private static final String TAG = "TextIntent";

    public TextIntent(IntentType intentType) {
        super(IntentFormat.TEXT, intentType);
    }

    public static final TextIntent fromJson(String json) {
        return Companion.fromJson(json);
    }

    public int getLinkStart() {
        return getStartIndex();
    }

    public int getLinkEnd() {
        return getEndIndex();
    }

    /**
     * Both ends count, so start 3 and end 7 give 5.
     */
    public final int linkLength() {
        return getLinkEnd() - getLinkStart() + 1;
    }

    /**
     * 判断当前意图的文本范围是否覆盖给定意图：
     * - 完全包含给定意图时直接返回true
     * - 与给定意图部分重叠时，还需当前意图在优先级列表中的位置不小于给定意图
     *
     * @param intent:   待比较的意图
     * @param priority: 优先级列表
     * @return 满足上述条件时返回true，否则返回false
     */
    public boolean contains(TextIntent intent, IntentType[] priority) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(priority, "priority");

        // This is set only for a partial overlap, because full containment, including equal spans,
        // has already returned. A span lying strictly inside the other, such as this 4..6 against
        // 2..10, matches no branch and yields false, as do disjoint spans.
        boolean contain = false;
        if (getLinkEnd() >= intent.getLinkEnd() && getLinkStart() <= intent.getLinkStart()) {
            return true;
        } else if (getLinkStart() <= intent.getLinkStart() && getLinkEnd() >= intent.getLinkStart() &&
                getLinkEnd() <= intent.getLinkEnd()) {
            contain = true;
        } else if (intent.getLinkStart() <= getLinkStart() && intent.getLinkEnd() >= getLinkStart() &&
                intent.getLinkEnd() <= getLinkEnd()) {
            contain = true;
        }
        if (contain) {
            // Only overlaps reach this point. The values ArraysKt.indexOf gives for the two types are
            // compared, and this intent passes when its value is not smaller. Two intents of the
            // same type therefore always pass.
            int preIndex = ArraysKt.indexOf(priority, getIntentType());
            int curIndex = ArraysKt.indexOf(priority, intent.getIntentType());
            // A type missing from priority gets -1 from indexOf, so an unlisted type on this side
            // loses to any listed type on the other side.
            if (preIndex >= curIndex) {
                return true;
            }
        }
        return false;
    }

    public int operateWhenContain(TextIntent intent, IntentType[] priority) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(priority, "priority");

        // Types are compared by enum name. Only this CURRENCY_RATE against another TRAIN_NUM
        // returns 2; every other pair returns 1, whatever the spans.
        if (Intrinsics.areEqual(getIntentType().name(), "CURRENCY_RATE") &&
                Intrinsics.areEqual(intent.getIntentType().name(), "TRAIN_NUM")) {
            return 2;
        }
        return 1;
    }

    /**
     * text starts empty and setText rejects null, so getText never returns null.
     */
    private String text = "";
    private int startIndex;
    private int endIndex;

    public final int getStartIndex() {
        return this.startIndex;
    }

    public final void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public final int getEndIndex() {
        return this.endIndex;
    }

    public final void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject jb = super.toJson();
            jb.putOpt("startIndex", startIndex);
            jb.putOpt("endIndex", endIndex);
            jb.putOpt("text", text);
            return jb;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // 原样抛出异常，无需在方法签名中声明受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

   public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns null for null or empty input, and also when parsing fails. A missing key, a
         * non-integer index or a type name unknown to IntentType throws, and the error is logged
         * with the input and swallowed.
         */
        public final TextIntent fromJson(String json) {
            TextIntent textIntent = null;
            if (json == null || json.length() == 0) {
                return null;
            }
            try {
                JSONObject jb = new JSONObject(json);
                String intentType = jb.getString(KEY_INTENT_TYPE);
                Intrinsics.checkNotNullExpressionValue(intentType, "getString(...)");
                // valueOf needs the exact enum name, and the JSON's intentFormat value is ignored.
                TextIntent intent = new TextIntent(IntentType.valueOf(intentType));
                intent.setStartIndex(jb.getInt("startIndex"));
                intent.setEndIndex(jb.getInt("endIndex"));
                String text = jb.getString("text");
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                intent.setText(text);
                return intent;
            } catch (Exception e) {
                IntentLog.e(TAG, "fromJson " + json + " failed. " + e.getMessage());
            }
            return textIntent;
        }
    }
   public static final Companion Companion = new Companion(null);

}
