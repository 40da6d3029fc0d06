/*
 * Plays a haptic waveform through the platform linear motor service, only while the system haptic
 * feedback setting is on. vibrate uses the default effect type 1. Every failure, including a null
 * context, ends in a log or a silent return and never throws to the caller.
 */
package app.util2

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.oplus.os.LinearmotorVibrator
import com.oplus.os.WaveformEffect

object VibratorUtil {
    @SuppressLint("WrongConstant")
    @JvmStatic
    fun vibrate(context: Context?) {
        vibrateWithEffect(context)
    }

    @SuppressLint("WrongConstant")
    fun vibrateWithEffect(context: Context?, effectType: Int = 1) {
        try {
            if (context == null) {
                return
            }

            // 检查是否启用了触觉反馈
            val vibrateWhenTouch: Int = Settings.System.getInt(
                context.contentResolver,
                Settings.System.HAPTIC_FEEDBACK_ENABLED,
                1
            )
            // The setting defaults to 1 when absent, so a missing value still vibrates; any value
            // other than 1 skips.
            if (vibrateWhenTouch != 1) {
                PortalLog.debug("VibratorUtil", "vibrate, vibrateWhenTouch == 0 return")
                return
            }

            // 获取线性马达振动服务
            val vibrator = context.getSystemService("linearmotor")

            val waveformEffect = WaveformEffect.Builder()
                .setEffectType(effectType)
                .build()

            // When the service is missing or of another type, the effect is built but never
            // played.
            if (vibrator is LinearmotorVibrator) {
                vibrator.vibrate(waveformEffect)
            }

            PortalLog.debug("VibratorUtil", "vibrate success")
        } catch (throwable: Throwable) {
            PortalLog.error("VibratorUtil", "vibrate, error = $throwable")
        }
    }
}
