package com.oplus.icon;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/** Stand-in for the vendor themed-icon manager: without a device theme an icon stays as it is. */
public final class OplusUxIconManager {
    private OplusUxIconManager() {
    }

    public static Drawable getUxIconDrawable(PackageManager pm, String packageName, Drawable icon, boolean isSystem) {
        return icon;
    }
}
