package app.util

import android.content.Context
import android.provider.Settings
import app.feature.FeatureUtils

/**
 * 设备类型工具类
 * 提供设备类型相关的判断功能
 */
object DeviceTypeUtils {
    /**
     * 判断是否为平板设备
     * @return 是否为平板
     */
    fun isTablet(): Boolean {
        return FeatureUtils.hasFeature2("oplus.hardware.type.tablet")
    }
    
    /**
     * 检查折叠模式是否开启
     * @param context 上下文
     * @return 是否开启折叠模式
     */
    fun isFoldingModeOn(context: Context): Boolean {
        // Any stored value other than -1, including 0, counts as on. A missing setting reads as -1
        // and counts as off.
        return -1 != Settings.Global.getInt(context.contentResolver, "oplus_system_folding_mode", -1)
    }
}
