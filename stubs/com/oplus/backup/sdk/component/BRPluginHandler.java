package com.oplus.backup.sdk.component;

import android.os.Bundle;

/** Stand-in for the backup host's channel back from a plugin: the progress that it reports. */
public interface BRPluginHandler {
    void updateProgress(Bundle progress);
}
