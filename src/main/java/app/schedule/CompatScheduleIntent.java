/*
 * Builds a text intent of the compatible schedule type whose start and end each hold a date text,
 * an exact-time text and a millisecond value. Callers fill the fields through the setters, then
 * toJson takes the parent's JSON and adds the six values. putOpt skips null values, so unset texts
 * are left out, while both millisecond values are always written, as 0 when never set.
 */
package app.schedule;

import com.oplus.ointent.api.config.IntentType;
import com.oplus.ointent.api.config.TextIntent;

import org.json.JSONObject;

public final class CompatScheduleIntent extends TextIntent {
    public static final Companion Companion = new Companion();
    public String endDateText;
    public String endExactText;
    public long endTimeMillis;
    public String startDateText;
    public String startExactText;
    public long startTimeMillis;

    public CompatScheduleIntent() {
        super(IntentType.SCHEDULE_COMPAT);
    }

    public final void setEndDateText(String str) {
        this.endDateText = str;
    }

    public final void setEndExactText(String str) {
        this.endExactText = str;
    }

    public final void setEndTimeMillis(long j) {
        this.endTimeMillis = j;
    }

    public final void setStartDateText(String str) {
        this.startDateText = str;
    }

    public final void setStartExactText(String str) {
        this.startExactText = str;
    }

    public final void setStartTimeMillis(long j) {
        this.startTimeMillis = j;
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject jsonObject = super.toJson();
            jsonObject.putOpt("startDateTimeX", this.startDateText);
            jsonObject.putOpt("startExactTimeX", this.startExactText);
            jsonObject.putOpt("startTimeMills", Long.valueOf(this.startTimeMillis));
            jsonObject.putOpt("endDateTimeX", this.endDateText);
            jsonObject.putOpt("endExactTimeX", this.endExactText);
            jsonObject.putOpt("endTimeMills", Long.valueOf(this.endTimeMillis));
            return jsonObject;
        } catch (Throwable thrown) {
            // Any Throwable from the parent's toJson or from putOpt, such as a JSONException,
            // leaves this method unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Empty holder exposed through the static Companion field.
     */
    public static final class Companion {
        public Companion() {
        }
    }
}
