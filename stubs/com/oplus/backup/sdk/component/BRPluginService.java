package com.oplus.backup.sdk.component;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for the backup host SDK's plugin service: the component that the host binds to find
 * the app's plugins. The host here (the start and the tests) drives the plugins directly.
 */
public class BRPluginService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
