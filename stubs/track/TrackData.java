package track;

import java.util.Map;

/** Stand-in for the vendor statistics agent's event record: an event id and its parameters. */
public final class TrackData {
    private final String eventId;
    private final Map<String, String> params;

    public TrackData(String eventId, Map<String, String> params) {
        this.eventId = eventId;
        this.params = params;
    }

    public String getEventId() {
        return eventId;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
