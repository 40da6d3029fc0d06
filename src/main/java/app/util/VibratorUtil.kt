/*
 * Plays a waveform haptic effect through the linear motor system service, only when the system
 * haptic-feedback setting allows it.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.oplus.os.LinearmotorVibrator
import com.oplus.os.WaveformEffect

/**
 * 设备振动工具
 */
object VibratorUtil {

    /**
     * 点击触发执行震动效果
     *
     * @param context [Context]
     */
    @SuppressLint("WrongConstant")
    fun vibrateTouch(context: Context?) {
        // Uses the default effect type 1.
        vibrate(context) //震动
    }

    /**
     * 执行设备震动
     *
     * @param context
     * @param vibrationEffect 震动类型
     */
    @SuppressLint("WrongConstant")
    fun vibrate(context: Context?, vibrationEffect: Int = 1) {
        // Any Throwable is caught and logged, so a vibration failure never reaches the caller.
        try {
            // A missing setting defaults to 1 and counts as enabled, while any other stored value
            // skips vibration. A null context does nothing and logs nothing.
            if (context != null
                && Settings.System.getInt(
                    context.contentResolver,
                    Settings.System.HAPTIC_FEEDBACK_ENABLED, 1
                ) == 1
            ) {
                // Uses a safe cast, so if the service is absent or of another type, vibrator is
                // null and the vibrate call is skipped.
                val vibrator =
                    context.getSystemService("linearmotor") as? LinearmotorVibrator
                val ve =
                    WaveformEffect.Builder().setEffectType(vibrationEffect.toInt()).build()
                vibrator?.vibrate(ve)
                Logger.debug("VibratorUtil", "vibrate success")
            } else if (context != null) {
                Logger.debug("VibratorUtil", "vibrate, vibrateWhenTouch == 0 return")
            }
        } catch (e: Throwable) {
            Logger.error("VibratorUtil", "vibrate, error = $e")
        }
    }
}
