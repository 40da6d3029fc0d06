/*
 * Holds one set of icon display settings in public, mutable fields. IconConfigParser creates an
 * instance and fills every field except iconThemeEnable through the setters, using bit fields from
 * one packed long, then logs it through toString. The class is Serializable, so adding, renaming
 * or retyping a field changes its serialized form. There are only three getters, so the other
 * values can be read only through the public fields.
 */
package app.iconconfig;

import java.io.Serializable;

public class IconConfig implements Serializable {
    /**
     * Comes from bits 16–31 of the packed value. When those bits are zero, the parser puts in the
     * icon_sample_size dimension scaled by toPercent instead.
     */
    public int iconSize;
    /**
     * Bits 48–59, so the range is 0 to 4095. Unlike the two sizes, a zero here is kept as it is.
     */
    public int iconRadius;
    public int foregroundSize;
    public int iconShape;
    public int artPlusOn;
    /**
     * Bits 4–7, range 0 to 15.
     */
    public int theme;
    /**
     * True only when the low four bits equal exactly 1. Any value from 2 to 15 gives false.
     */
    public boolean isForeign;
    public boolean extraFlag;
    /**
     * Bit 61, stored as the int 0 or 1 rather than as a boolean.
     */
    public int darkModeIcon;
    public boolean localSpecial;
    public boolean iconThemeEnable;
    /**
     * Bit 60, but the parser stores true only when theme is 3 or 8. A set bit with any other theme
     * reads as false.
     */
    public boolean mMonoFollowWallpaper;


    public int getIconRadius() {
        return iconRadius;
    }


    public int getIconShape() {
        return iconShape;
    }


    public int getTheme() {
        return theme;
    }

    public void setArtPlusOn(int artPlusOn) {
        this.artPlusOn = artPlusOn;
    }

    public void setDarkModeIcon(int darkModeIcon) {
        this.darkModeIcon = darkModeIcon;
    }

    public void setForegroundSize(int foregroundSize) {
        this.foregroundSize = foregroundSize;
    }

    public void setForeign(boolean foreign) {
        isForeign = foreign;
    }

    public void setIconRadius(int iconRadius) {
        this.iconRadius = iconRadius;
    }

    public void setIconShape(int iconShape) {
        this.iconShape = iconShape;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setLocalSpecial(boolean localSpecial) {
        this.localSpecial = localSpecial;
    }

    public void setMonoFollowWallpaper(boolean monoFollowWallpaper) {
        mMonoFollowWallpaper = monoFollowWallpaper;
    }

    public void setExtraFlag(boolean extraFlag) {
        this.extraFlag = extraFlag;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    @Override
    public String toString() {
        // The labels use different separators: " : ", a full-width colon after iconRadius, and ":"
        // with no spaces. extraFlag is not printed.
        return  "IconConfig = [ "
                + "isForeign : " + isForeign
                + ",theme : " + theme
                + ",iconSize : " + iconSize
                + ",iconShape : " + iconShape
                + ",foregroundSize : " + foregroundSize
                + ",artPlusOn : " + artPlusOn
                + ",iconRadius ：" + iconRadius
                + ",darkModeIcon:" + darkModeIcon
                + ",localSpecial:" + localSpecial
                + ",iconThemeEnable:" + iconThemeEnable
                +",mMonoFollowWallpaper:" + mMonoFollowWallpaper
                + " ]";
    }
}
