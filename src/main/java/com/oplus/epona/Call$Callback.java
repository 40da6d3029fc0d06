package com.oplus.epona;

/**
 * A callback accepts response data from the Call.
 */
public interface Call$Callback {

    /**
     * Receives response data from the Call.
     *
     * @param response data from the Call
     */
    void onReceive(Response response);
}
