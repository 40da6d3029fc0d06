/*
 * Reports two device traits: a tablet hardware feature flag, and whether the folding-mode global
 * setting exists at all.
 */
package app.util2

import android.content.Context
import android.provider.Settings
import app.feature.FeatureUtils

object DeviceUtils {
    /**
     * 判断设备是否是平板
     */
    val isTablet: Boolean
        get() = FeatureUtils.hasFeature("oplus.hardware.type.tablet")

    /**
     * 判断系统是否存在折叠模式设置
     */
    fun isFolded(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, "oplus_system_folding_mode", -1) != -1
}
