/*
 * Scene with a caller-chosen name and type list, where a null or empty list falls back to the
 * supported types. In once mode detect runs detectOnce on the single chain. In optimize mode it
 * builds one detector per priority through createDetectorList, runs each with detectOnce in
 * parallel, and adds their intents one at a time through addWithFilter. Otherwise it runs
 * detectAll on the single chain.
 */
package app.detect;

import android.content.Context;

import com.oplus.ointent.api.base.IDetectChain;
import com.oplus.ointent.api.config.IntentInput;
import com.oplus.ointent.api.config.IntentOutput;
import com.oplus.ointent.api.config.IntentType;
import com.oplus.ointent.api.config.OIntent;
import com.oplus.ointent.api.utils.IntentLog;

import kotlin.Unit;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class OnceScene extends AbsScene {

    public OnceScene(Context context, String name, IntentType[] types) {
        super(context, name, types);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
    }

    /**
     * Same task shape as runChain but calls detectOnce, so each parallel detector runs in once
     * mode.
     */
    public static final IntentOutput runChainOnce(IDetectChain chain, IntentInput input, IntentOutput outputNext) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(chain, "$it");
        Intrinsics.checkNotNullParameter(input, "$input");
        Intrinsics.checkNotNullParameter(outputNext, "$o");
        chain.detectOnce(input, outputNext);
        return outputNext;
    }

    @Override // app.detect.Scene
    public void detect(IntentInput input, IntentOutput output) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(output, "output");
        // Once mode takes precedence over optimize; the method returns even when no chain exists.
        if (input.getOptions().getEnableOnce()) {
            IDetectChain chain = this.getDetectChain();
            if (chain != null) {
                chain.detectOnce(input, output);
                return;
            }
            return;
        }
        if (input.getOptions().getOptimize()) {
            optimizeDetect(input, output);
        } else {
            IDetectChain chain = this.getDetectChain();
            if (chain != null) {
                chain.detectAll(input, output);
            }
        }
    }

    @Override // app.detect.AbsScene
    public void optimizeDetect(final IntentInput input, final IntentOutput output) {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(output, "output");
        IntentLog.d(getName(), "optimizeDetect");
        // Bypasses the getChains cache, so a new detector list is created on every optimized call.
        List<IDetectChain> chainList = SceneManager.Companion.getInstance().createDetectorList(getPriority(), getContext());
        ExecutorService executor = SceneManager.Companion.getInstance().getExecutor();
        ArrayList<Future<IntentOutput>> list = new ArrayList<>();
        for (final IDetectChain chain : chainList) {
            final IntentOutput outputNext = createOutput(input);
            list.add(executor.submit(() -> runChainOnce(chain, input, outputNext)));
        }
        for (Future<IntentOutput> future : list) {
            Object result;
            try {
                // A null intent list counts as success, with nothing added and nothing logged.
                ArrayList<OIntent> intentList = future.get(10L, TimeUnit.SECONDS).getIntentList();
                Unit unit;
                if (intentList != null) {
                    for (OIntent oIntent : intentList) {
                        // The second argument is always true, and the third is true only for
                        // BANK_NUM and ID_NUM intents.
                        output.addWithFilter(oIntent, true, oIntent.getIntentType() == IntentType.BANK_NUM || oIntent.getIntentType() == IntentType.ID_NUM);
                    }
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                result = unit;
            } catch (Throwable e) {
                result = e;
            }
            Throwable error = (result instanceof Throwable ? (Throwable) result : null);
            if (error != null) {
                IntentLog.e(getName(), "optimizeDetect: Error: " + error);
            }
        }
    }
}
