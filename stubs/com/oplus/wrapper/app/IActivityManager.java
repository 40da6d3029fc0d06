package com.oplus.wrapper.app;

import android.content.res.Configuration;
import android.os.IBinder;
import android.os.RemoteException;

/** Stand-in for the vendor wrapper of the hidden activity manager interface. */
public final class IActivityManager {
    private final android.app.IActivityManager target;

    private IActivityManager(android.app.IActivityManager target) {
        this.target = target;
    }

    public Configuration getConfiguration() throws RemoteException {
        return target.getConfiguration();
    }

    public static final class Stub {
        private Stub() {
        }

        public static IActivityManager asInterface(IBinder binder) {
            return new IActivityManager(android.app.IActivityManager.Stub.asInterface(binder));
        }
    }
}
