/*
 * A text intent that carries a numeric value, a symbol, a calculation symbol and a map flag, which
 * toJson appends to the JSON built by the parent. Any error during serialization is rethrown
 * unchanged.
 */
package intent.value;

import com.oplus.ointent.api.config.IntentType;
import com.oplus.ointent.api.config.TextIntent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ValueTextIntent extends TextIntent {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Fields start as empty strings, 0.0 and true, so fields that were never set still serialize
     * with these defaults.
     */
    public String symbol = "";
    public String calSymbol = "";
    public boolean isInMap = true;
    public double value;

    public ValueTextIntent(IntentType intentType) {
        super(intentType);
        // The parent constructor has to run first, so the null check on the type comes after it.
        Intrinsics.checkNotNullParameter(intentType, "type");
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final void setCalSymbol(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.calSymbol = str;
    }

    public final void setInMap(boolean z) {
        this.isInMap = z;
    }

    public final void setSymbol(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.symbol = str;
    }

    public final void setValue(double d) {
        this.value = d;
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject json = super.toJson();
            // The four keys are added to the object the parent built, and the value is boxed for
            // putOpt.
            json.putOpt("value", Double.valueOf(this.value));
            json.putOpt("symbol", this.symbol);
            json.putOpt("calSymbol", this.calSymbol);
            json.putOpt("isInMap", Boolean.valueOf(this.isInMap));
            return json;
        } catch (Throwable thrown) {
            // Any exception, including the checked JSONException, leaves without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常，原样抛出捕获到的异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is unchecked, so the original throwable is thrown as is; the declared
        // return type only lets callers write throw.
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
