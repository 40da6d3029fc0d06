package com.oplus.theme;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** Stand-in for the vendor icon converter: without a device theme it only draws the icon. */
public final class OplusConvertIcon {
    private OplusConvertIcon() {
    }

    public static Bitmap convertIconBitmap(Drawable icon, Resources res, boolean isThirdParty) {
        int width = Math.max(1, icon.getIntrinsicWidth());
        int height = Math.max(1, icon.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, width, height);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void initConvertIconForUser(Resources res, int userId) {
    }
}
