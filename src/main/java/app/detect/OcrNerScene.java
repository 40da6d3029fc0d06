package app.detect;

import android.content.Context;

import com.oplus.ointent.api.base.IDetectChain;
import com.oplus.ointent.api.base.IntentOptions;
import com.oplus.ointent.api.config.IntentInput;
import com.oplus.ointent.api.config.IntentOutput;
import com.oplus.ointent.api.config.IntentType;

import eb.l_2;

import java.security.NoSuchAlgorithmException;

import sb.k_2;

/**
 * Scene over PHONE, NAME, ADDRESS and SCHEDULE_ALL; it has no once branch, and its requests turn
 * enableOnce off.
 */
public final class OcrNerScene extends AbsScene {

    public static final Companion Companion = new Companion(null);
    /**
     * The same four types that getChainTypes splits into three parallel groups.
     */
    public static final IntentType[] OCR_TYPES = {IntentType.PHONE, IntentType.NAME, IntentType.ADDRESS, IntentType.SCHEDULE_ALL};

    public OcrNerScene(Context context) {
        super(context, "OCR_NER", OCR_TYPES);
        k_2.f(context, "context");
    }

    @Override // app.detect.Scene
    public void detect(IntentInput input, IntentOutput output) throws NoSuchAlgorithmException {
        k_2.f(input, "input");
        k_2.f(output, "output");
        // optimize selects the parallel groups; otherwise the single chain built from OCR_TYPES
        // runs.
        if (input.getOptions().getOptimize()) {
            optimizeDetect(input, output);
            return;
        }
        IDetectChain chain = getDetectChain();
        if (chain != null) {
            chain.detectAll(input, output);
        }
    }

    @Override // app.detect.AbsScene
    public l_2<IntentInput, IntentOutput> createRequest(String text, IntentOptions options) {
        k_2.f(text, "text");
        k_2.f(options, "options");
        l_2<IntentInput, IntentOutput> request = super.createRequest(text, options);
        // Forced off regardless of the options passed in.
        request.c().getOptions().setEnableOnce(false);
        return request;
    }

    @Override // app.detect.AbsScene
    public IntentType[][] getChainTypes() {
        return new IntentType[][]{new IntentType[]{IntentType.PHONE}, new IntentType[]{IntentType.NAME, IntentType.ADDRESS}, new IntentType[]{IntentType.SCHEDULE_ALL}};
    }

    public static final class Companion {
        public Companion() {}

        public Companion(sb.g_2 marker) {
            this();
        }
    }
}
