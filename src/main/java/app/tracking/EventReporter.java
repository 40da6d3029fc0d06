/*
 * Passes tracking data straight to the AgentManager singleton; unlike CommonAgentHelper, it lets
 * exceptions reach the caller.
 */
package app.tracking;

import android.content.Context;

import track.TrackData;

import agent.AgentManager;

/**
 * 埋点数据上报帮助类
 *
 */

public class EventReporter {

    public static void track(Context context, TrackData trackData) {
        AgentManager.getInstance().addTrackData(context, trackData);
    }
}
