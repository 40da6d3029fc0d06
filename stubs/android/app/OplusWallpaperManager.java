package android.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.List;

/**
 * Stand-in for the vendor wallpaper manager's per-display wallpaper bitmaps: it has none here, so
 * callers fall back to the stock wallpaper.
 */
public class OplusWallpaperManager {
    public Bitmap getWallpaperBitmap(Context context, List<Point> displays, int which, int userId) {
        return null;
    }
}
