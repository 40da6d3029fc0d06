/*
 * Sets up a scene under the name SCREEN_OCR for twelve intent types. detect sends the input either
 * to the inherited optimized path or to the full detector chain, depending on the input options.
 * Requests built here always have the once option switched off, and getChainTypes splits the same
 * twelve types into three groups.
 */
package app.detect;

import android.content.Context;

import androidx.annotation.NonNull;

import com.oplus.ointent.api.base.IDetectChain;
import com.oplus.ointent.api.base.IntentOptions;
import com.oplus.ointent.api.config.IntentInput;
import com.oplus.ointent.api.config.IntentOutput;
import com.oplus.ointent.api.config.IntentType;

import kotlin.Pair;

import java.security.NoSuchAlgorithmException;

public final class ScreenOcrDetector extends AbsScene {
    public static final Companion Companion = new Companion();

    /**
     * Under SceneManager.detectorNameOf, the six number and address types all map to
     * NerIntentDetector, SCHEDULE_COMPAT maps to ScheduleIntentDetector, and each of the other
     * five maps to its own detector.
     */
    public final static IntentType[] supportedTypes = {IntentType.BOOK, IntentType.CURRENCY_RATE,
            IntentType.EMAIL, IntentType.WEB_URL, IntentType.PHONE, IntentType.ID_NUM, IntentType.BANK_NUM,
            IntentType.FIGHT_NUM, IntentType.TRAIN_NUM, IntentType.EXPRESS_NUM, IntentType.ADDRESS,
            IntentType.SCHEDULE_COMPAT};

    public ScreenOcrDetector(@NonNull Context context) {
        super(context, "SCREEN_OCR", supportedTypes);
    }

    /**
     * Detect an input text to recognize the intent information.
     *
     * @param input  IntentInput.
     * @param output IntentOutput.
     * @throws NoSuchAlgorithmException from the detection.
     */
    @Override
    public void detect(@NonNull IntentInput input, @NonNull IntentOutput output) throws NoSuchAlgorithmException {
        // The optimize flag on the input's options picks the path; with it off and no chain
        // available, the output is left untouched.
        if (input.getOptions().getOptimize()) {
            optimizeDetect(input, output);
        } else {
            IDetectChain chain = getDetectChain();
            if (chain != null) {
                chain.detectAll(input, output);
            }
        }
    }

    /**
     * Create the request text detect input and output.
     *
     * @param text    Once scan text.
     * @param options Detect options.
     * @return A pair with IntentInput and IntentOutput inner used.
     */
    @NonNull
    @Override
    public Pair<IntentInput, IntentOutput> createRequest(@NonNull String text, @NonNull IntentOptions options) {
        Pair<IntentInput, IntentOutput> pair = super.createRequest(text, options);
        // The once option is switched off on the input the parent built, after the parent returns.
        pair.getFirst().getOptions().setEnableOnce(false);
        return pair;
    }

    @Override
    public IntentType[][] getChainTypes() {
        // A new array is built on each call, holding the five types that each have their own
        // detector, the six NerIntentDetector types, and SCHEDULE_COMPAT alone.
        return new IntentType[][]{
                {IntentType.BOOK, IntentType.CURRENCY_RATE, IntentType.EMAIL, IntentType.WEB_URL, IntentType.PHONE},
                {IntentType.ID_NUM, IntentType.BANK_NUM, IntentType.FIGHT_NUM, IntentType.TRAIN_NUM, IntentType.EXPRESS_NUM,
                        IntentType.ADDRESS},
                {IntentType.SCHEDULE_COMPAT}
        };
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
