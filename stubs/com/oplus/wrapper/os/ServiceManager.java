package com.oplus.wrapper.os;

import android.os.IBinder;

/** Stand-in for the vendor wrapper of the hidden service manager. */
public final class ServiceManager {
    private ServiceManager() {
    }

    public static IBinder getService(String name) {
        return android.os.ServiceManager.getService(name);
    }
}
