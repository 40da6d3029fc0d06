package agent;

import android.content.Context;
import android.util.Log;

import track.TrackData;

/**
 * Stand-in for the vendor statistics agent: it has no upload service here, so each event it is
 * handed is written to the log.
 */
public final class AgentManager {
    private static final AgentManager INSTANCE = new AgentManager();

    public static AgentManager getInstance() {
        return INSTANCE;
    }

    public void addTrackData(Context context, TrackData data) {
        Log.i("AgentManager", "track " + data.getEventId() + " " + data.getParams());
    }
}
