/*
 * Reports whether any of three special device modes is active by reading integer settings. Each
 * check reads one key from the Global, System or Secure table, defaulting to 0 when the key is
 * absent, and treats only the value 1 as on. shouldDisableZalviRo combines the three results with
 * OR.
 */
package app.util

import android.content.Context
import android.provider.Settings

object SpecialModeUtils {
    
    @JvmStatic
    fun isInChildMode(context: Context): Boolean {
        val childMode = Settings.Global.getInt(
            context.contentResolver, 
            "children_mode_on", 
            0
        )
        // Any value other than 1, including the 0 default for a missing key, counts as off.
        val isChildMode = childMode == 1
        Logger.debug("SpecialModeUtils", "isInChildMode: $isChildMode, childMode: $childMode")
        return isChildMode
    }
    
    @JvmStatic
    fun isInUltraPowerSaveMode(context: Context): Boolean {
        val superPowerSaveState = Settings.System.getInt(
            context.contentResolver, 
            "super_powersave_mode_state", 
            0
        )
        val isUltraMode = superPowerSaveState == 1
        Logger.debug("SpecialModeUtils", "isInUltraPowerSaveMode: $isUltraMode, superPowerSaveState: $superPowerSaveState")
        return isUltraMode
    }
    
    @JvmStatic
    fun isInZenMode(context: Context): Boolean {
        val zenMode = Settings.Secure.getInt(
            context.contentResolver, 
            "op_breath_mode_status", 
            0
        )
        val isZenMode = zenMode == 1
        Logger.debug("SpecialModeUtils", "isInZenMode: $isZenMode, zenMode: $zenMode")
        return isZenMode
    }
    
    @JvmStatic
    fun shouldDisableZalviRo(context: Context): Boolean {
        // All three settings are read before combining instead of short-circuiting, so the log
        // line reports each one.
        val isChildMode = isInChildMode(context)
        val isZenMode = isInZenMode(context)
        val isUltraPowerSaveMode = isInUltraPowerSaveMode(context)
        
        val shouldDisable = isChildMode || isZenMode || isUltraPowerSaveMode
        
        Logger.debug("SpecialModeUtils", "shouldDisableZalviRo - Child: $isChildMode, Zen: $isZenMode, UltraPowerSave: $isUltraPowerSaveMode, Result: $shouldDisable")
        
        return shouldDisable
    }
}
