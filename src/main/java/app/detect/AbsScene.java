/*
 * Holds the shared machinery for detection scenes: a context, a display name, an ordered list of
 * intent types, an optional single detect chain built from that list, and a cached list of smaller
 * chains, one per group from getChainTypes. createRequest pairs a new input and output that share
 * a time-based id and the priority. optimizeDetect runs each cached chain on the shared executor,
 * each with its own fresh output, then waits on the futures in submission order and merges each
 * result into the caller's output. Subclasses implement detect and choose the chain groups.
 */
package app.detect;

import android.content.Context;

import com.oplus.ointent.api.base.IDetectChain;
import com.oplus.ointent.api.base.IntentOptions;
import com.oplus.ointent.api.config.IntentInput;
import com.oplus.ointent.api.config.IntentOutput;
import com.oplus.ointent.api.config.IntentType;
import com.oplus.ointent.api.utils.IntentLog;

import kotlin.Unit;
import kotlin.Pair;

import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbsScene implements Scene {

    public static final Companion Companion = new Companion(null);

    public final Context context;
    public final String name;

    /**
     * Only the three-argument constructor assigns this, so a scene built through the two-argument
     * constructor alone keeps it null; it is also null whenever createChain returns null.
     */
    public IDetectChain detectChain;
    public IntentType[] priority;
    /**
     * Cache filled on the first getChains call and returned unchanged afterwards, whatever groups
     * later calls pass in.
     */
    public ArrayList<IDetectChain> chains;

    public AbsScene(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        this.context = context;
        this.name = name;
        // Default priority, kept by the three-argument constructor whenever its own priority is
        // null or empty.
        this.priority = SceneManager.Companion.getSupportedTypes();
    }

    public AbsScene(Context context, String name, IntentType[] priority) {
        this(context, name);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        // An empty array counts as absent, so passing new IntentType[0] leaves the supported-types
        // default in place.
        if (priority != null && priority.length != 0) {
            this.priority = priority;
        }
        // Built from the resolved priority, so the fallback default applies here too; init runs
        // once, only when a chain was created.
        this.detectChain = SceneManager.Companion.getInstance().createChain(this.priority, context);
        IDetectChain chain = this.detectChain;
        if (chain != null) {
            chain.init();
        }
    }

    @Override
    public Pair<IntentInput, IntentOutput> createRequest(String text, IntentOptions options) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(options, "options");
        // The id is the current time down to milliseconds, so two requests made in the same
        // millisecond get the same id.
        String intentId = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(Calendar.getInstance().getTime());
        Intrinsics.checkNotNull(intentId);
        IntentInput input = new IntentInput(intentId, text);
        input.setOptions(options.copy());
        input.setPriority(this.priority);

        IntentOutput output = new IntentOutput(intentId);
        output.setPriority(this.priority);
        return new Pair<>(input, output);
    }

    /**
     * With no groups, getChains caches an empty list and optimizeDetect merges nothing into the
     * output.
     */
    public IntentType[][] getChainTypes() {
        return new IntentType[0][];
    }

    public void optimizeDetect(IntentInput input, IntentOutput output) {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(output, "output");
        IntentLog.d(this.name, "optimizeDetect");

        // The chain list is built and initialized only on the first optimized call and reused on
        // every later one.
        List<IDetectChain> chainList = getChains(getChainTypes());
        ExecutorService executor = SceneManager.Companion.getInstance().getExecutor();

        ArrayList<Future<IntentOutput>> list = new ArrayList<>();

        for (IDetectChain chain : chainList) {
            // Each chain gets its own output so parallel tasks never write to the caller's output;
            // merging happens afterwards on this thread, in submission order.
            IntentOutput outputNext = createOutput(input);
            list.add(executor.submit(() -> runChain(chain, input, outputNext)));
        }
        for (Future<IntentOutput> future : list) {
            Object result;
            try {
                // Each wait is capped at 10 seconds from when it starts, so the loop can block for
                // up to 10 seconds per chain in the worst case.
                IntentOutput outputItem = future.get(10L, TimeUnit.SECONDS);
                Intrinsics.checkNotNullExpressionValue(outputItem, "get(...)");
                output.addOutput(outputItem);
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                future.cancel(true);
                result = e;
            }
            Throwable error = (result instanceof Throwable ? (Throwable) result : null);
            if (error != null) {
                IntentLog.e(this.name, "optimizeDetect AbsScene Error: " + error);
            }
        }
    }

    /**
     * Task body for one chain: detectAll fills the private output, which is returned so the future
     * yields it for merging.
     */
    public static IntentOutput runChain(IDetectChain chain, IntentInput input, IntentOutput outputNext) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(chain, "$it");
        Intrinsics.checkNotNullParameter(input, "$input");
        Intrinsics.checkNotNullParameter(outputNext, "$o");
        chain.detectAll(input, outputNext);
        return outputNext;
    }

    @Override
    public String toString() {
        return this.name + "(" + detectChain + ")";
    }

    /**
     * typeArrays is read only while the cache is empty; groups for which createChain returns null
     * are skipped, so the list can hold fewer chains than there are groups.
     */
    public final List<IDetectChain> getChains(IntentType[][] typeArrays) {
        Intrinsics.checkNotNullParameter(typeArrays, "typeArrays");
        ArrayList<IDetectChain> chainList = this.chains;
        if (chainList == null) {
            chainList = new ArrayList<>();
            for (IntentType[] types : typeArrays) {
                IDetectChain chain = SceneManager.Companion.getInstance().createChain(types, this.context);
                if (chain != null) {
                    chain.init();
                    chainList.add(chain);
                }
            }
            this.chains = chainList;
        }
        return chainList;
    }

    /**
     * Each per-chain output carries the input's id and the scene's priority, so the partial
     * results match the caller's output when merged.
     */
    public final IntentOutput createOutput(IntentInput input) {
        Intrinsics.checkNotNullParameter(input, "input");
        IntentOutput outputNext = new IntentOutput(input.getIntentId());
        outputNext.setPriority(this.priority);
        return outputNext;
    }

    public final Context getContext() {
        return this.context;
    }

    public final IDetectChain getDetectChain() {
        return this.detectChain;
    }

    public final String getName() {
        return this.name;
    }

    public final IntentType[] getPriority() {
        return this.priority;
    }

    public static final class Companion {
        public Companion() {}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
