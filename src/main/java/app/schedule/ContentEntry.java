/*
 * Holds one schedule content record of name, source, time text and value, built from a
 * ScheduleItem by Companion.fromItem and serialized by toJsonObject. toString prints that JSON, or
 * the text null when serialization fails.
 */
package app.schedule;

import org.json.JSONException;
import org.json.JSONObject;

import u4.ScheduleItem;

public final class ContentEntry {
    public static final Companion Companion = new Companion();
    public String timeX;
    /**
     * Name, source and value start as empty strings while timeX starts null, so a fresh entry
     * serializes with three empty strings and no timex key.
     */
    public String name = "";
    public String source = "";
    public String value = "";

    public final String getName() {
        return this.name;
    }

    public final String getTimeX() {
        return this.timeX;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setSource(String str) {
        this.source = str;
    }

    public final void setTimeX(String str) {
        this.timeX = str;
    }

    public final void setValue(String str) {
        this.value = str;
    }

    public final JSONObject toJsonObject() {
        try {
            JSONObject json = new JSONObject();
            json.put("name", this.name);
            json.put("source", this.source);
            // timex is written only when set; the other three go through put, which drops a key
            // whose value is null.
            String str = this.timeX;
            if (str != null) {
                json.put("timex", str);
            }
            return json.put("value", this.value);
        } catch (JSONException unused) {
            // A JSONException yields null, which toString turns into the text "null".
            return null;
        }
    }

    @Override
    public String toString() {
        String text;
        JSONObject jsonObject = toJsonObject();
        if (jsonObject != null) {
            text = jsonObject.toString();
        } else {
            text = null;
        }
        return text == null ? "null" : text;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Copies the four fields one to one; a null scheduleItem throws.
         */
        public final ContentEntry fromItem(ScheduleItem scheduleItem) {
            ContentEntry contentEntry = new ContentEntry();
            contentEntry.setName(scheduleItem.getName());
            contentEntry.setSource(scheduleItem.getSource());
            contentEntry.setTimeX(scheduleItem.getTimeX());
            contentEntry.setValue(scheduleItem.getValue());
            return contentEntry;
        }
    }
}
