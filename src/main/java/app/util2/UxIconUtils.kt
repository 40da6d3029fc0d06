/*
 * Chooses between two icon conversion paths based on a cached theme flag, and reads the current
 * icon config to decide on clone and individualised modes. customThemeFlag starts as null.
 * shouldUseUxIcon fills it on first use through initColorOsTheme, and resetThemeCache clears it so
 * the next call reads the configuration again. getUxIconWithClonedMark runs an icon through the
 * chosen path and then draws a badge into its bottom-right corner with overlayClonedSubscript.
 */
package app.util2

import android.content.Context
import android.content.res.Configuration
import android.content.res.OplusBaseConfiguration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import app.iconconfig.IconConfig
import app.iconconfig.IconConfigParser
import app.ids2.DimenIds
import app.ids2.DrawableIds
import com.oplus.zalviro.application.App
import com.oplus.icon.OplusUxIconManager
import com.oplus.theme.OplusConvertIcon
import com.oplus.util.OplusTypeCastingHelper
import q5.ConfigurationUtils
import r5.UserHandleUtils

object UxIconUtils {

    private const val TAG = "UXIconUtils"
    
    /**
     * A null value means not read yet. true selects the UX icon drawable path, and false selects
     * the converted-bitmap path.
     */
    private var customThemeFlag: Boolean? = null
    fun getIconStyle(config: IconConfig?): Int {
        // infix `and` binds tighter than `==` and `>=`, and a null config fails both tests, giving
        // 0. With shape 0, radius 336 gives 336 and 3840 = 256, so style 1. Radius 80 gives 80 and
        // 3840 = 0 but 80 and 255 = 80 ≥ 75, so style 2.
        return if (config?.iconShape == 0 && config.iconRadius and 3840 == 256) {
            1
        }else{
            if (config?.iconShape == 0 && config.iconRadius and 255 >= 75) 2 else 0
        }
    }


    fun getUxIconBitmap(icon: Drawable): Bitmap? {
        // Returns null when App.context is null, or when the UX path returns no drawable.
        return App.context?.let { context ->
            if (shouldUseUxIcon(context)) {
                val iconDrawable = OplusUxIconManager.getUxIconDrawable(
                    context.packageManager,
                    context.packageName, icon, false
                )
                iconDrawable?.toBitmap()
            } else {
                OplusConvertIcon.convertIconBitmap(icon, context.resources, true)
            }
        }
    }
    
    fun getUxIconDrawable2(ctx: Context, icon: Drawable): Drawable {
        // Any exception returns the original icon unchanged, and so does the non-UX path.
        return runCatching {
            if (shouldUseUxIcon(ctx)) {
                OplusUxIconManager.getUxIconDrawable(
                    ctx.packageManager, ctx.packageName, icon, false
                )
            } else {
                icon
            }
        }.onFailure { throwable ->
            PortalLog.debug(TAG, "getUxIconDrawable error:$throwable")
        }.getOrDefault(icon)
    }
    
    fun getUxIconWithClonedMark(icon: Drawable): Bitmap? {
        return App.context?.let { context ->
            PortalLog.debug(TAG, "getUxIcon: ${shouldUseUxIcon(context)}")
            val baseIcon = if (shouldUseUxIcon(context)) {
                val iconDrawable = OplusUxIconManager.getUxIconDrawable(
                    context.packageManager,
                    context.packageName, icon, false
                )
                iconDrawable?.toBitmap()
            } else {
                OplusConvertIcon.convertIconBitmap(icon, context.resources, true)
            }
            
            baseIcon?.let { bitmap -> overlayClonedSubscript(context, bitmap) }
        }
    }
    
    
    fun getIconConfig(ctx: Context): IconConfig? {
        // If the configuration is unavailable or hashing throws, the hash stays 0 and parsing
        // still runs with that value.
        var configHash = 0L
        runCatching {
            val configuration: Configuration? = AppPlatformUtils.getConfiguration2()
            if (configuration != null) {
                configHash = ConfigurationUtils.getConfigHash(configuration)
            }
        }.onFailure {
            PortalLog.error(TAG, "iconConfig = ${it.message}")
        }
        return IconConfigParser.parseIconConfig(ctx.resources, configHash)
    }
    
    fun initColorOsTheme(context: Context) {
        PortalLog.debug(TAG, "initColorOSTheme")
        runCatching {
            // The flag is cleared first so that a failure partway through leaves the catch branch
            // to set it to true, rather than leaving a stale value.
            customThemeFlag = null
            val configuration = context.resources.configuration
            val oplusBaseConfiguration = OplusTypeCastingHelper.typeCasting(
                OplusBaseConfiguration::class.java, configuration
            )
            PortalLog.debug(TAG, "initColorOSTheme configuration $configuration")
            if (oplusBaseConfiguration != null) {
                val extraConfiguration = oplusBaseConfiguration.mOplusExtraConfiguration
                // The flag is true when bit 16 of the change flags is clear. For example, flags
                // 0x10 give 16 ≠ 0, so the flag is false.
                customThemeFlag = extraConfiguration.mThemeChangedFlags and 16L == 0L
            } else {

                customThemeFlag = true
            }
        }.onFailure {
            PortalLog.error(TAG, "initColorOSTheme error: $it")
            customThemeFlag = true
        }

        // Per-user icon conversion is initialised only when the flag ends up false, which is the
        // case where the converted-bitmap path will be used.
        if (customThemeFlag == false) {
            initConvertIconForUser(context)
        }
    }
    
    fun isCloneMode(context: Context): Boolean {
        return getIconConfig(context)?.theme == 3;
    }
    
    @JvmStatic
    
    fun isIndividualizeMode(context: Context): Boolean {
        // A missing config counts as not individualised. Only theme 2 combined with icon style 0
        // returns true.
        val config = getIconConfig(context) ?: return false
        val shapeNum = getIconStyle(config)
        PortalLog.debug(TAG,"isIndividualizeMode:${config.theme} ${shapeNum}")
        return config.theme == 2 && shapeNum == 0;
    }
    
    @JvmStatic
    
    fun shouldUseUxIcon(ctx: Context): Boolean {
        if (customThemeFlag == null) {
            initColorOsTheme(ctx)
            
        }
        // After initColorOsTheme the flag is always set. The `?: true` only covers a reset
        // happening between the two reads.
        return customThemeFlag ?: true
    }

    private fun initConvertIconForUser(context: Context) {
        try {
            val myUserId: Int = UserHandleUtils.getMyUserId()
            OplusConvertIcon.initConvertIconForUser(context.resources, myUserId)
            PortalLog.debug(TAG, "initConvertIconForUser end ${System.currentTimeMillis()}")
        } catch (e: Exception) {
            PortalLog.errorWithException(TAG, "init, myUserId error", e)
        }
    }
    
    

    private fun overlayClonedSubscript(ctx: Context, icon: Bitmap): Bitmap {
        // When the badge drawable is missing, the `return icon` exits this method directly through
        // the inline runCatching. Any later failure also returns the original, unscaled icon.
        return runCatching {
            val road = ctx.getDrawable(DrawableIds.icon_cloned_subscript)
                ?: return icon
            
            var iconLabel: Drawable = road
            if (isCloneMode(ctx)) {
                PortalLog.debug(TAG, "overlayClonedSubscript customtheme")
                // In clone mode the badge goes through the same UX conversion as app icons.
                iconLabel = getUxIconDrawable2(ctx, road)
            }
            
            val aimSubscriptDim =
                ctx.resources.getDimensionPixelSize(DimenIds.app_icon_width_height)
            
            val mixedIconBitmap =
                Bitmap.createScaledBitmap(icon, aimSubscriptDim, aimSubscriptDim, true)
            
            Canvas(mixedIconBitmap).apply {
                // The badge is anchored to the bottom-right corner at its intrinsic size. For
                // example, a size of 144 with a 48×48 badge gives bounds (96, 96, 144, 144).
                iconLabel.setBounds(
                    aimSubscriptDim - iconLabel.intrinsicWidth,
                    aimSubscriptDim - iconLabel.intrinsicHeight,
                    aimSubscriptDim,
                    aimSubscriptDim,
                )
                iconLabel.draw(this)
            }
            mixedIconBitmap
        }.onFailure { e ->
            PortalLog.errorWithException(TAG, "Failed to overlay cloned subscript: ${e.message}", e)
        }.getOrElse { icon }
    }
    
    /**
     * 重置主题缓存
     */
    fun resetThemeCache() {
        // The next shouldUseUxIcon call reads the theme from the configuration again.
        customThemeFlag = null
    }
    
    
}
