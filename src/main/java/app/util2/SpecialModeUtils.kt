/*
 * Detects device states in which the feature should be off: child mode, zen mode, ultra power
 * saving and screen pinning. The first three each read one integer setting whose default of 0
 * makes an unset value read as off. Screen pinning is taken from ActivityManager's lock-task
 * state. shouldDisableZalviRo combines all four checks with OR.
 */
package app.util2

import android.app.ActivityManager
import android.content.Context
import android.provider.Settings

object SpecialModeUtils {

    /**
     * 判断当前Activity是否被Pin步骤而处于特殊模式（应用固定）
     */
    @Suppress("DEPRECATION")
    fun isActivityPinned(context: Context): Boolean {
        // The safe cast yields null if the service is missing, and then the method returns false.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        activityManager?.let {
            val state = it.lockTaskModeState
            PortalLog.debugWithMethod("SpecialModeUtils", "isActivityPinned", "state: $state")
            // Only LOCK_TASK_MODE_PINNED counts, so LOCK_TASK_MODE_LOCKED returns false.
            return state == ActivityManager.LOCK_TASK_MODE_PINNED
        }
        return false
    }

    /**
     * 判断是否处于儿童模式
     */
    fun isInChildMode(context: Context): Boolean {
        val childMode = Settings.Global.getInt(context.contentResolver, "children_mode_on", 0)
        PortalLog.debug("SpecialModeUtils", "isInChildMode: ${childMode == 1}, childMode: $childMode")
        return childMode == 1
    }

    /**
     * 判断是否处于超级省电模式
     */
    fun isInUltraPowerSaveMode(context: Context): Boolean {
        val superPowerSaveState = Settings.System.getInt(context.contentResolver, "super_powersave_mode_state", 0)
        PortalLog.debug("SpecialModeUtils", "isInUltraPowerSaveMode: ${superPowerSaveState == 1}, superPowerSaveState: $superPowerSaveState")
        return superPowerSaveState == 1
    }

    /**
     * 判断是否处于禅模式
     */
    fun isInZenMode(context: Context): Boolean {
        val zenMode = Settings.Secure.getInt(context.contentResolver, "op_breath_mode_status", 0)
        PortalLog.debug("SpecialModeUtils", "isInZenMode: ${zenMode == 1}, zenMode: $zenMode")
        return zenMode == 1
    }

    /**
     * 判断是否应该禁止内容传送口的使用
     * 当处于任何一种特殊模式时，返回true，表示应该禁止内容传送口
     */
    fun shouldDisableZalviRo(context: Context): Boolean {
        // All four checks run before combining, so each one is logged even when an earlier check
        // already decides the result. For example, child mode on with the rest off gives true.
        val isChildMode = isInChildMode(context)
        val isZenMode = isInZenMode(context)
        val isUltraPowerSaveMode = isInUltraPowerSaveMode(context)
        val isActivityPinned = isActivityPinned(context)
        
        val shouldDisable = isChildMode || isZenMode || isUltraPowerSaveMode || isActivityPinned
        
        PortalLog.debug("SpecialModeUtils", 
            "shouldDisableZalviRo - Child: $isChildMode, Zen: $isZenMode, " +
            "UltraPowerSave: $isUltraPowerSaveMode, ActivityPinned: $isActivityPinned, " +
            "Result: $shouldDisable")
        
        return shouldDisable
    }
}
