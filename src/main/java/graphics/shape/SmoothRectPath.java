/*
 * Holds one reusable Path, shared through a singleton created on first getInstance() by the holder
 * class, and fills it via SmoothPathUtils.buildSmoothRect. Each build resets and returns that same
 * Path, so the previous result is overwritten.
 */
package graphics.shape;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class SmoothRectPath{
    public Path path;

    public static final class InstanceHolder {
        public static final SmoothRectPath instance = new SmoothRectPath();
    }

    public SmoothRectPath(){
        this.path = new Path();
    }

    public static SmoothRectPath getInstance() {
        return InstanceHolder.instance;
    }

    public Path buildRectPath(Rect rect, float radius) {
        return this.buildPath(new RectF(rect), radius);
    }

    public Path buildPath(RectF rectF, float radius) {
        return SmoothPathUtils.buildSmoothRect(this.path, rectF, radius);
    }
}
