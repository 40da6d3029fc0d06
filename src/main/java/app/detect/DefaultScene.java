/*
 * Scene named DEFAULT that uses the base class's default priority and picks one of three paths
 * from the input options: detectOnce on the single chain, parallel groups through optimizeDetect,
 * or detectAll on the single chain.
 */
package app.detect;

import android.content.Context;

import com.oplus.ointent.api.base.IDetectChain;
import com.oplus.ointent.api.config.IntentInput;
import com.oplus.ointent.api.config.IntentOutput;
import com.oplus.ointent.api.config.IntentType;

import java.security.NoSuchAlgorithmException;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultScene extends AbsScene {

    public DefaultScene(Context context) {
        super(context, "DEFAULT");
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // app.detect.Scene
    public void detect(IntentInput input, IntentOutput output) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(output, "output");
        // Once mode takes precedence: when it is set, the optimize flag is never read, and the
        // method returns whether or not a chain exists.
        if (input.getOptions().getEnableOnce()) {
            IDetectChain chain = getDetectChain();
            if (chain != null) {
                chain.detectOnce(input, output);
                return;
            }
            return;
        }
        if (input.getOptions().getOptimize()) {
            optimizeDetect(input, output);
        } else {
            IDetectChain chain = getDetectChain();
            if (chain != null) {
                chain.detectAll(input, output);
            }
        }
    }

    @Override // app.detect.AbsScene
    public IntentType[][] getChainTypes() {
        // Four groups; the third is empty but is still passed to createChain, and getChains drops
        // it only if that call returns null.
        return new IntentType[][]{new IntentType[]{IntentType.TOKEN, IntentType.EMAIL, IntentType.WEB_URL, IntentType.PHONE, IntentType.BOOK}, new IntentType[]{IntentType.CURRENCY_RATE}, new IntentType[0], new IntentType[]{IntentType.ID_NUM, IntentType.BANK_NUM, IntentType.NER, IntentType.SCHEDULE, IntentType.ADDRESS, IntentType.TRANSLATE}};
    }
}
