/*
 * Reports whether a package is installed by asking PackageManager for its ApplicationInfo. A found
 * package returns true, and a NameNotFoundException is logged and returns false. A null name
 * returns false without any lookup.
 */
package com.oplus.ointent.api.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;

public final class PackageUtil {
    private static final String TAG = "PackageUtil";

    private PackageUtil() {
    }

    // 判断包名是否安装
    public static final boolean isInstalled(Context context, String pkgName) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (pkgName == null) {
            return false;
        }
        try {
            // Flags 0 asks for no extra metadata; only whether a result comes back matters.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(pkgName, 0);
            Intrinsics.checkNotNullExpressionValue(appInfo, "getApplicationInfo(...)");
            IntentLog.d(TAG, "isInstalled " + appInfo);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            IntentLog.e(TAG, "isInstalled exception " + e.getMessage());
        }
        return false;
    }

   public static final PackageUtil INSTANCE = new PackageUtil();


}
