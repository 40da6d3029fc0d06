/*
 * Kotlin one-argument predicate that is true when a type is one of ClipboardScene.FILTER_TYPES
 * (FIGHT_NUM, TRAIN_NUM or ADDRESS); ClipboardScene.detect passes it to removeFilter.
 */
package app.detect;

import com.oplus.ointent.api.config.IntentType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntentTypeFilter extends Lambda<Boolean> implements kotlin.jvm.functions.Function1<IntentType, Boolean> {
    public static final IntentTypeFilter INSTANCE = new IntentTypeFilter();

    public IntentTypeFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(IntentType intentType) {
        Intrinsics.checkNotNullParameter(intentType, "it");
        // A linear search over the three-element array, looked up afresh on each call.
        return Boolean.valueOf(kotlin.collections.ArraysKt.contains(ClipboardScene.getFilterTypes(), intentType));
    }
}
