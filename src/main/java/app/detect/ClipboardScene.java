/*
 * Detects intents in clipboard text using a fixed list of fourteen types. detect turns on
 * currency-rate symbol filtering, runs either the single chain or the parallel groups, and then
 * prunes the output. createRequest turns off once mode and installs an interceptor that applies
 * the same shouldSkipRemaining test that also cuts short optimizeDetect's wait loop. After
 * detection the output keeps only SCHEDULE when the filterable-intents test holds, and text with
 * special characters has IntentTypeFilter applied through removeFilter.
 */
package app.detect;

import android.content.Context;

import com.oplus.ointent.api.base.IDetectChain;
import com.oplus.ointent.api.base.IIntentInterceptor;
import com.oplus.ointent.api.base.IntentOptions;
import com.oplus.ointent.api.config.IntentInput;
import com.oplus.ointent.api.config.IntentOutput;
import com.oplus.ointent.api.config.IntentType;
import com.oplus.ointent.api.config.OIntent;
import com.oplus.ointent.api.utils.IntentLog;
import com.oplus.ointent.regex.tel.TelPhoneIntent;

import kotlin.text.Regex;
import kotlin.Unit;
import kotlin.Pair;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class ClipboardScene extends AbsScene {

    public static final Companion Companion = new Companion(null);
    /**
     * Priority for the single chain; it lists the same fourteen types, in the same order, as the
     * five groups in getChainTypes.
     */
    public static final IntentType[] DEFAULT_TYPES = {IntentType.TOKEN, IntentType.CURRENCY_RATE, IntentType.EMAIL, IntentType.WEB_URL, IntentType.PHONE, IntentType.TRANSLATE, IntentType.NER, IntentType.ID_NUM, IntentType.BANK_NUM, IntentType.FIGHT_NUM, IntentType.TRAIN_NUM, IntentType.EXPRESS_NUM, IntentType.ADDRESS, IntentType.SCHEDULE};
    /**
     * Read by IntentTypeFilter through getFilterTypes.
     */
    public static final IntentType[] FILTER_TYPES;

    public static final class Companion {
        public Companion() {}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        IntentType[] intentTypeArr = new IntentType[3];
        intentTypeArr[0] = IntentType.FIGHT_NUM;
        intentTypeArr[1] = IntentType.TRAIN_NUM;
        intentTypeArr[2] = IntentType.ADDRESS;
        FILTER_TYPES = intentTypeArr;
    }

    public ClipboardScene(Context context) {
        super(context, "CLIPBOARD", DEFAULT_TYPES);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public static final IntentType[] getFilterTypes() {
        return FILTER_TYPES;
    }

    /**
     * Same task body as the base class's static runChain; this class's optimizeDetect lambda
     * resolves to this copy.
     */
    public static final IntentOutput runChain(IDetectChain chain, IntentInput input, IntentOutput outputNext) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(chain, "$it");
        Intrinsics.checkNotNullParameter(input, "$input");
        Intrinsics.checkNotNullParameter(outputNext, "$o");
        chain.detectAll(input, outputNext);
        return outputNext;
    }

    @Override // app.detect.Scene
    public void detect(IntentInput input, IntentOutput output) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(output, "output");
        // Set on the input's options before either detection path runs, so both paths see it.
        input.getOptions().setCurrencyRateFilterSymbols(true);
        if (input.getOptions().getOptimize()) {
            optimizeDetect(input, output);
        } else {
            IDetectChain chain = this.getDetectChain();
            if (chain != null) {
                chain.detectAll(input, output);
            }
        }
        // Pruning only applies when there is more than one intent, every intent type falls in the
        // allowed set, no phone other than a lone 12306 is present, and a SCHEDULE intent exists;
        // then only SCHEDULE survives via ScheduleFilter.
        if (this.hasOnlyFilterableIntents(output)) {
            output.removeAllButFilter(ScheduleFilter.INSTANCE);
        }
        IntentLog.i("ClipboardScene", "specialCheck start");
        // Runs after the schedule pruning, so it acts on whatever that step left behind.
        if (this.hasSpecialChars(input.getInputText())) {
            output.removeFilter(IntentTypeFilter.INSTANCE);
        }
    }

    @Override // app.detect.AbsScene
    public Pair<IntentInput, IntentOutput> createRequest(String text, IntentOptions options) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(options, "options");
        Pair<IntentInput, IntentOutput> request = super.createRequest(text, options);
        // Turned off on the request's own options after the base class builds them, whatever the
        // caller passed.
        request.getFirst().getOptions().setEnableOnce(false);
        request.getFirst().setInterceptor(new IIntentInterceptor() {
            @Override // com.oplus.ointent.api.base.IIntentInterceptor
            public boolean isInterrupt(IntentInput input, IntentOutput output, String detectName) {
                Intrinsics.checkNotNullParameter(input, "input");
                Intrinsics.checkNotNullParameter(output, "output");
                Intrinsics.checkNotNullParameter(detectName, "detectName");
                // detectName is ignored; the answer depends only on what the output holds so far.
                return ClipboardScene.this.shouldSkipRemaining(output);
            }
        });
        return request;
    }

    @Override // app.detect.AbsScene
    public IntentType[][] getChainTypes() {
        // Five groups run as separate parallel tasks; their concatenation equals DEFAULT_TYPES.
        return new IntentType[][]{new IntentType[]{IntentType.TOKEN}, new IntentType[]{IntentType.CURRENCY_RATE, IntentType.EMAIL, IntentType.WEB_URL, IntentType.PHONE}, new IntentType[]{IntentType.TRANSLATE}, new IntentType[]{IntentType.NER, IntentType.ID_NUM, IntentType.BANK_NUM, IntentType.FIGHT_NUM, IntentType.TRAIN_NUM, IntentType.EXPRESS_NUM, IntentType.ADDRESS}, new IntentType[]{IntentType.SCHEDULE}};
    }

    @Override // app.detect.AbsScene
    public void optimizeDetect(final IntentInput input, final IntentOutput output) {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(output, "output");
        IntentLog.d(getName(), "optimizeDetect");
        List<IDetectChain> listChains = getChains(getChainTypes());
        ExecutorService executor = SceneManager.Companion.getInstance().getExecutor();
        ArrayList<Future<IntentOutput>> list = new ArrayList<>();
        for (final IDetectChain chain : listChains) {
            final IntentOutput outputNext = createOutput(input);
            list.add(executor.submit(() -> runChain(chain, input, outputNext)));
        }
        // An index loop is used so the skip log can report which task it stopped at.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Checked before each wait against the merged output so far; on a true result, later
            // futures are not awaited and their results are dropped, although their tasks may
            // still be running.
            if (shouldSkipRemaining(output)) {
                IntentLog.d(getName(), "optimizeDetect skip task " + i);
                break;
            }
            // Stops waiting as soon as the output reports that the input text is a single complete
            // token.
            if (output.isJustOneFullToken(input.getInputText())) {
                break;
            }
            Object result;
            try {
                IntentOutput outputItem = list.get(i).get(10L, TimeUnit.SECONDS);
                Intrinsics.checkNotNullExpressionValue(outputItem, "get(...)");
                output.addOutput(outputItem);
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = e;
            }
            Throwable error = (result instanceof Throwable ? (Throwable) result : null);
            if (error != null) {
                IntentLog.e(getName(), "optimizeDetect Error: " + error);
            }
        }
    }

    /**
     * Returns false with zero or one intent; otherwise true when output.onlyContains over
     * TRAIN_NUM, FIGHT_NUM, ADDRESS and PHONE is false and a phone other than a lone 12306 is
     * present.
     */
    public final boolean hasUnfilteredIntents(IntentOutput output) {
        ArrayList<OIntent> intentList = output.getIntentList();
        // The three checks reduce to a null list or a size of at most one.
        if (intentList == null || intentList.isEmpty() || intentList.size() <= 1) {
            return false;
        }
        return !output.onlyContains(new IntentType[]{IntentType.TRAIN_NUM, IntentType.FIGHT_NUM, IntentType.ADDRESS, IntentType.PHONE}) && !isOnly12306Phone(output);
    }

    public final boolean hasOnlyFilterableIntents(IntentOutput output) {
        ArrayList<OIntent> intentList = output.getIntentList();
        if (intentList == null || intentList.isEmpty()) {
            return false;
        }
        // All four conditions must hold: at least two intents, onlyContains over the nine listed
        // types, isOnly12306Phone true, and at least one SCHEDULE intent.
        return intentList.size() > 1 && output.onlyContains(new IntentType[]{IntentType.TRAIN_NUM, IntentType.FIGHT_NUM, IntentType.ADDRESS, IntentType.SCHEDULE, IntentType.PHONE, IntentType.ID_NUM, IntentType.BANK_NUM, IntentType.EMAIL, IntentType.WEB_URL}) && isOnly12306Phone(output) && output.contains(IntentType.SCHEDULE);
    }

    public final boolean shouldSkipRemaining(IntentOutput output) {
        // Shared by the interceptor and optimizeDetect; any one of the three tests is enough to
        // stop further work.
        return output.isFirstToken() || hasUnfilteredIntents(output) || hasOnlyFilterableIntents(output);
    }

    // True when there is no phone intent, or the single phone intent is 12306.
    public final boolean isOnly12306Phone(IntentOutput output) {
        List<OIntent> phones = output.get(IntentType.PHONE);
        if (phones == null || phones.isEmpty()) {
            return true;
        }
        if (phones.size() == 1) {
            OIntent first = phones.get(0);
            TelPhoneIntent intent = first instanceof TelPhoneIntent ? (TelPhoneIntent) first : null;
            // A first item that is not a TelPhoneIntent compares null with "12306", which areEqual
            // treats as unequal, so the method returns false.
            return Intrinsics.areEqual(intent != null ? intent.getValue() : null, "12306");
        }
        // Two or more phone intents always return false, even if every one of them is 12306.
        return false;
    }

    public final boolean hasSpecialChars(String str) {
        // Case-insensitive; it matches any of &, @, %, #, either yen sign, the arrow, $, the word
        // http, or the sequence "(:/". For example, "Pay $5" matches on $. The pattern is compiled
        // again on every call.
        Regex regex = new Regex("(?i)(&|@|%|#|¥|￥|➡|\\$|http|\\(:/)");
        if (!regex.containsMatchIn(str)) {
            return false;
        }
        IntentLog.i("ClipboardScene", "specialCheck true");
        return true;
    }
}
