/*
 * Forwards a track event to the AgentManager singleton and catches every Throwable, so recording
 * never fails the caller; each failure is logged under the tag CommonAgent through a lambda.
 */
package app.tracking;

import android.content.Context;

import track.TrackEvent;

import agent.AgentManager;

import logging.Logger;

public class CommonAgentHelper extends AgentBase {
    public static String buildAddTrackEventErrorMessage(Throwable e) {
        return "recordCommon: addTrackEvent exception:" + e;
    }

    public static void recordCommonEvent(Context context, TrackEvent trackEvent) {
        try {
            AgentManager.getInstance().addTrackEvent(context, trackEvent);
        } catch (Throwable e) {
            Logger.log("CommonAgent", () -> buildAddTrackEventErrorMessage(e));
        }
    }
}
