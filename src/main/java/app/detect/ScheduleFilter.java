/*
 * Kotlin one-argument predicate that is true only for IntentType.SCHEDULE; ClipboardScene passes
 * it to removeAllButFilter so that only schedule intents are kept.
 */
package app.detect;

import com.oplus.ointent.api.config.IntentType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScheduleFilter extends Lambda<Boolean> implements kotlin.jvm.functions.Function1<IntentType, Boolean> {
    public static final ScheduleFilter INSTANCE = new ScheduleFilter();

    public ScheduleFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(IntentType type) {
        Intrinsics.checkNotNullParameter(type, "it");
        return Boolean.valueOf(type == IntentType.SCHEDULE);
    }
}
