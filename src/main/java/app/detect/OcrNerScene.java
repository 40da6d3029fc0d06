/*
 * Scene named OCR_NER, limited to phone, name, address and full schedule types. detect either runs
 * the three parallel groups through optimizeDetect or runs detectAll on the single chain. It never
 * reads once mode, and createRequest turns that mode off on every request it builds.
 */
package app.detect;

import android.content.Context;

import com.oplus.ointent.api.base.IDetectChain;
import com.oplus.ointent.api.base.IntentOptions;
import com.oplus.ointent.api.config.IntentInput;
import com.oplus.ointent.api.config.IntentOutput;
import com.oplus.ointent.api.config.IntentType;

import kotlin.Pair;

import java.security.NoSuchAlgorithmException;

import kotlin.jvm.internal.Intrinsics;

public final class OcrNerScene extends AbsScene {

    public static final Companion Companion = new Companion(null);
    /**
     * Priority for the single chain; getChainTypes splits exactly these four types into three
     * groups.
     */
    public static final IntentType[] OCR_TYPES = {IntentType.PHONE, IntentType.NAME, IntentType.ADDRESS, IntentType.SCHEDULE_ALL};

    public OcrNerScene(Context context) {
        super(context, "OCR_NER", OCR_TYPES);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // app.detect.Scene
    public void detect(IntentInput input, IntentOutput output) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(output, "output");
        if (input.getOptions().getOptimize()) {
            optimizeDetect(input, output);
            // The early return means the optimized path never falls through to the single chain.
            return;
        }
        IDetectChain chain = getDetectChain();
        if (chain != null) {
            chain.detectAll(input, output);
        }
    }

    @Override // app.detect.AbsScene
    public Pair<IntentInput, IntentOutput> createRequest(String text, IntentOptions options) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(options, "options");
        Pair<IntentInput, IntentOutput> request = super.createRequest(text, options);
        // Cleared on the request's own options after the base class builds them, whatever the
        // caller passed.
        request.getFirst().getOptions().setEnableOnce(false);
        return request;
    }

    @Override // app.detect.AbsScene
    public IntentType[][] getChainTypes() {
        // PHONE and SCHEDULE_ALL each get their own task, while NAME and ADDRESS share one chain.
        return new IntentType[][]{new IntentType[]{IntentType.PHONE}, new IntentType[]{IntentType.NAME, IntentType.ADDRESS}, new IntentType[]{IntentType.SCHEDULE_ALL}};
    }

    public static final class Companion {
        public Companion() {}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
