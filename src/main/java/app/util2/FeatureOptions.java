/*
 * Decides whether the device counts as a lightweight build. A Settings.System integer acts as an
 * override, and the code falls back to a system property and a package-manager feature only when
 * that override is 0.
 */
package app.util2;

import android.content.Context;
import android.util.Log;

import com.oplus.zalviro.application.App;

import android.os.SystemProperties;

import android.provider.Settings;

/**
 * 项目工程option类
 *
 */
public class FeatureOptions {
    static final String TAG = "CommonFeatureOption";


    /**
     * 轻量化设备判断
     */
    public static boolean isLightOs(Context context) {
        try {
            // A missing setting reads as 0, which selects the automatic check below.
            int sideBarLightOS = Settings.System.getInt(context.getContentResolver(), "com.oplus.smartsidebar.light_os", 0);
            PortalLog.info(TAG, "sideBarLightOS:" + sideBarLightOS);
            // Value 0 returns true when the property reads exactly "true" or the feature exists.
            // For example, a property "1" with no feature gives false.
            if (sideBarLightOS == 0) {
                //是否为轻量化设备
                String isTrue = SystemProperties.get("ro.oplus.lightos") != null
                        ? SystemProperties.get("ro.oplus.lightos") : "false";
                boolean featureOppoSysLight = App.Companion.getContext() != null
                        && App.Companion.getContext().getPackageManager() != null
                        ? App.Companion.getContext().getPackageManager().hasSystemFeature("oppo.sys.light.func") : false;
                return "true".equals(isTrue) || featureOppoSysLight;
            } else if (sideBarLightOS == 1) {
                return false;
            } else if (sideBarLightOS == 2) {
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "isLightOS", e);
        }
        return false;
    }
}
