package com.oplus.backup.sdk.component.plugin;

import android.content.Context;
import android.os.Bundle;
import com.oplus.backup.sdk.common.host.BREngineConfig;
import com.oplus.backup.sdk.component.BRPluginHandler;
import java.io.FileDescriptor;

/**
 * Stand-in for what the backup host SDK's plugins share: the host creates a plugin with its
 * context, progress channel and folders, then calls the steps of a backup or restore in order
 * (prepare, preview, the work, destroy), each with the host's extras.
 */
public abstract class BRPlugin {
    private Context context;
    private BRPluginHandler pluginHandler;
    private BREngineConfig config;

    public void onCreate(Context context, BRPluginHandler handler, BREngineConfig config) {
        this.context = context;
        this.pluginHandler = handler;
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public BRPluginHandler getPluginHandler() {
        return pluginHandler;
    }

    public BREngineConfig getBREngineConfig() {
        return config;
    }

    /** A descriptor of the file at [path] for this plugin's direction, or null when it can't be had. */
    public abstract FileDescriptor getFileDescriptor(String path);

    public abstract Bundle onPrepare(Bundle extra);

    public abstract Bundle onPreview(Bundle extra);

    public abstract void onPause(Bundle extra);

    public abstract void onContinue(Bundle extra);

    public abstract void onCancel(Bundle extra);

    public abstract Bundle onDestroy(Bundle extra);
}
