/*
 * Builds a text-format schedule intent that carries title, location, attendees and, for both start
 * and end, a time string, a time text and a millisecond value. Setters fill the fields and toJson
 * adds all nine to the parent's JSON. Only attendees, the two millisecond values and the start
 * time text have getters.
 */
package app.schedule;

import com.oplus.ointent.api.config.IntentFormat;
import com.oplus.ointent.api.config.IntentType;
import com.oplus.ointent.api.config.OIntent;

import org.json.JSONObject;

public final class ScheduleIntent2 extends OIntent {
    public static final Companion Companion = new Companion();
    public String attendees;
    public String endTime;
    public String endTimeText;
    /**
     * Both millisecond fields default to 0 and toJson always writes them.
     */
    public long startTimeMillis;
    public String startTime;
    public String location;
    public long endTimeMillis;
    public String startTimeText;
    public String title;

    public ScheduleIntent2() {
        super(IntentFormat.TEXT, IntentType.SCHEDULE);
    }

    public final String getAttendees() {
        return this.attendees;
    }

    public final long getEndTimeMillis() {
        return this.endTimeMillis;
    }

    public final long getStartTimeMillis() {
        return this.startTimeMillis;
    }

    public final String getStartTimeText() {
        return this.startTimeText;
    }

    public final void setAttendees(String str) {
        this.attendees = str;
    }

    public final void setEndTime(String str) {
        this.endTime = str;
    }

    public final void setEndTimeMillis(long j) {
        this.endTimeMillis = j;
    }

    public final void setEndTimeText(String str) {
        this.endTimeText = str;
    }

    public final void setLocation(String str) {
        this.location = str;
    }

    public final void setStartTime(String str) {
        this.startTime = str;
    }

    public final void setStartTimeMillis(long j) {
        this.startTimeMillis = j;
    }

    public final void setStartTimeText(String str) {
        this.startTimeText = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject iJson = super.toJson();
            // putOpt leaves out null strings, so an intent with only a title set yields the
            // parent's keys plus title, startTimeMills 0 and endTimeMills 0.
            iJson.putOpt("startTime", this.startTime);
            // The text fields go under keys ending in X, next to the plain startTime and endTime
            // keys.
            iJson.putOpt("startTimeX", this.startTimeText);
            iJson.putOpt("startTimeMills", Long.valueOf(this.startTimeMillis));
            iJson.putOpt("title", this.title);
            iJson.putOpt("location", this.location);
            iJson.putOpt("endTime", this.endTime);
            iJson.putOpt("endTimeX", this.endTimeText);
            iJson.putOpt("endTimeMills", Long.valueOf(this.endTimeMillis));
            iJson.putOpt("attendees", this.attendees);
            return iJson;
        } catch (Throwable thrown) {
            // Failures from the parent's toJson or from putOpt are rethrown unwrapped, checked
            // JSONException included.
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
