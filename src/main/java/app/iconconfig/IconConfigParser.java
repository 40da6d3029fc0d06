/*
 * Decodes one packed long into an IconConfig by reading fixed-width bit fields from the low end
 * upward. Each step masks the current low bits, hands them to a setter, then shifts right by that
 * field's width, so each mask and shift must stay paired and in this order. When either size field
 * is zero, it falls back to a value derived from a dimension resource, which is why Resources is
 * needed. roundToInt and toPercent exist to compute that fallback.
 */
package app.iconconfig;

import android.content.res.Resources;
import android.util.Log;

public class IconConfigParser {
    /**
     * Truncates toward zero, then adds one when the dropped fraction is above 0.5. For example,
     * 2.6 gives 3, while 2.5 and 2.4 both give 2.
     */
    public static int roundToInt(float f) {
        int i = (int) f;
        if (Math.abs(f - i) > 0.5) {
            return i + 1;
        }
        return i;
    }

    /**
     * Divides the pixel count by density and multiplies by 100 before rounding. With density 3.0
     * and 150 pixels, that is 50.0 × 100 = 5000.
     */
    public static int toPercent(float density, int pixelValue) {
        return roundToInt(pixelValue * 1.0f / density * 100);
    }

    // Unpacks the bit fields of a packed icon configuration; -1 means no configuration.
    public static IconConfig parseIconConfig(Resources res, Long packedConfig) {
        // packedConfig is unboxed here, so a null argument throws NullPointerException. The
        // comparison covers all 64 bits, so only the all-ones value returns null.
        if (packedConfig.longValue() == -1L) {
            return null;
        }
        // Example: 0x31 gives foreign true (low nibble 1) and theme 3. Both of its size fields are
        // zero, so both sizes come from the resource.
        long icon_configuration = packedConfig;
        IconConfig configuration = new IconConfig();
        // The cast applies before the mask, so only the low 32 bits of the current value are kept.
        // Every mask here is at most 16 bits wide, so no field loses bits.
        int foreign = (int) icon_configuration & 0xf;
        configuration.setForeign(foreign == 1);

        icon_configuration = icon_configuration >> 4;
        int theme = (int) icon_configuration & 0xf;
        configuration.setTheme(theme);

        icon_configuration = icon_configuration >> 4;
        // Bits 8–10. The field is three bits wide, which is why the next shift is 3 rather than 4.
        int artPlusOn = (int) icon_configuration & 0x7;
        configuration.setArtPlusOn(artPlusOn);

        icon_configuration = icon_configuration >> 3;
        // Bit 11, a single bit, so a shift of 1 follows.
        boolean extraFlag = ((int) icon_configuration & 0x1) == 1;
        configuration.setExtraFlag(extraFlag);

        icon_configuration = icon_configuration >> 1;
        int shape = (int) icon_configuration & 0xf;
        configuration.setIconShape(shape);

        icon_configuration = icon_configuration >> 4;
        int iconSize = (int) icon_configuration & 0xffff;
        // Zero means unset. The default comes from the icon_sample_size dimension: for instance,
        // 150 pixels at density 3.0 becomes 5000.
        if (iconSize == 0) {
            iconSize = toPercent(res.getDisplayMetrics().density,
                    res.getDimensionPixelSize(IconResourceIds.icon_sample_size));
        }
        configuration.setIconSize(iconSize);

        icon_configuration = icon_configuration >> 16;
        int foregroundSize = (int) icon_configuration & 0xffff;
        // Bits 32–47 use the same fallback as iconSize, from the same dimension, so an unset
        // foreground size gets the same default as an unset icon size.
        if (foregroundSize == 0) {
            foregroundSize = toPercent(res.getDisplayMetrics().density,
                    res.getDimensionPixelSize(IconResourceIds.icon_sample_size));
        }
        configuration.setForegroundSize(foregroundSize);

        icon_configuration = icon_configuration >> 16;
        // Bits 48–59. This field is twelve bits wide and has no zero fallback.
        int iconRadius = (int) icon_configuration & 0xfff;
        configuration.setIconRadius(iconRadius);

        icon_configuration = icon_configuration >> 12;
        // Bit 60 counts only when the theme decoded from bits 4–7 is 3 or 8. This step depends on
        // the theme local, so it must stay after that read.
        boolean isMonoFollowWallpaper = (((int) icon_configuration & 0x1) == 1 &&
                (theme == 3 || theme == 8));
        configuration.setMonoFollowWallpaper(isMonoFollowWallpaper);

        icon_configuration = icon_configuration >> 1;
        int darkModeIcon = (int) icon_configuration & 0x1;
        configuration.setDarkModeIcon(darkModeIcon);

        icon_configuration = icon_configuration >> 1;
        // Bit 62. Because >> copies the sign bit, a negative input leaves ones above it, but the
        // single-bit mask keeps only bit 62.
        boolean localSpecial = ((int) icon_configuration & 0x1) == 1;
        configuration.setLocalSpecial(localSpecial);

        // Logs at debug level under the tag IconConfigParser on every parse that does not return
        // null.
        Log.d("IconConfigParser", "parseConfig::icon config =: " + configuration.toString());

        return configuration;

    }
}
