package app.detect;

import com.oplus.ointent.api.config.IntentType;

import sb.k_2;
import sb.l_2;

/**
 * Tests a type against ClipboardScene.FILTER_TYPES; ClipboardScene passes it to removeFilter.
 */
public final class IntentTypeFilter extends l_2<Boolean> implements rb.l_2<IntentType, Boolean> {
    public static final IntentTypeFilter INSTANCE = new IntentTypeFilter();

    public IntentTypeFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(IntentType intentType) {
        k_2.f(intentType, "it");
        return Boolean.valueOf(fb.d_2.r(ClipboardScene.getFilterTypes(), intentType));
    }
}
