package com.oplus.app;

import java.util.Collections;
import java.util.Map;

/** Stand-in for the vendor app-lock and hidden-app manager: no app is hidden on this device. */
public final class OPlusAccessControlManager {
    public static final int USER_CURRENT = -2;
    private static final OPlusAccessControlManager INSTANCE = new OPlusAccessControlManager();

    public static OPlusAccessControlManager getInstance() {
        return INSTANCE;
    }

    public Map<String, Integer> getAccessControlAppsInfo(String type, int userId) {
        return Collections.emptyMap();
    }
}
