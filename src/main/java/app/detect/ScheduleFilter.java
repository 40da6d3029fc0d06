package app.detect;

import com.oplus.ointent.api.config.IntentType;

import sb.k_2;
import sb.l_2;

/**
 * Predicate that is true only for SCHEDULE; ClipboardScene passes it to removeAllButFilter.
 */
public final class ScheduleFilter extends l_2<Boolean> implements rb.l_2<IntentType, Boolean> {
    public static final ScheduleFilter INSTANCE = new ScheduleFilter();

    public ScheduleFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(IntentType type) {
        k_2.f(type, "it");
        return Boolean.valueOf(type == IntentType.SCHEDULE);
    }
}
