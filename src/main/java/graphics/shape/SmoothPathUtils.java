/*
 * Builds closed Path outlines of a rectangle with selected corners rounded, resetting and
 * refilling the caller's Path and returning it. buildSmoothRectCorners draws each rounded corner
 * itself from three cubic Bézier segments scaled from a 100-unit template. buildSmoothRoundRect
 * passes a per-corner radius array either to an OplusPathAdapter or OplusPath smooth round-rect
 * call, picked by UiConfig.getApiVersion(), or to Path.addRoundRect. Unselected corners stay
 * square.
 */
package graphics.shape;

import android.graphics.Path;
import android.graphics.RectF;

import com.oplus.graphics.OplusPath;
import com.oplus.graphics.OplusPathAdapter;

import graphics.config.UiConfig;

public class SmoothPathUtils {
    /**
     * Rounds all four corners with one radius.
     */
    public static Path buildSmoothRect(Path path, RectF rectF, float radius) {
        return buildSmoothRectCorners(path, rectF, radius, true, true, true, true);
    }

    /**
     * Flag order here is top-left, top-right, bottom-left, bottom-right, unlike
     * buildSmoothRoundRect, which takes bottom-right before bottom-left.
     */
    public static Path buildSmoothRectCorners(Path path, RectF rectF, float radius, boolean isTopLeft, boolean isTopRight, boolean isBottomLeft, boolean isBottomRight) {
        // With radius zero every offset below is zero, so each corner's curves collapse onto the
        // corner point and a plain rectangle results.
        if (radius < 0.0f) {
            radius = 0.0f;
        }
        path.reset();
        float left = rectF.left;
        float right = rectF.right;
        float bottom = rectF.bottom;
        float top = rectF.top;
        float width = right - left;
        float height = bottom - top;
        float halfWidth = width / 2.0f;
        float halfHeight = height / 2.0f;
        // Scale factors that adjust the corner curve once the radius gets close to half the shorter side
        float widthScaleFound = 1.0f;
        float heightScaleFound = 1.0f;
        // The ratio is radius over half the shorter side. Above 0.5 the corner length shrinks
        // linearly to about 0.861 times at a ratio of 0.9 or more. Above 0.6 the outermost control
        // offset grows, up to about 1.042 times. A ratio of 0.7 gives widthScaleFound 1 −
        // (0.2/0.4)·0.13877845 ≈ 0.9306 and heightScaleFound 1 + (0.1/0.3)·0.042454 ≈ 1.0142. Both
        // factors apply to every corner on both axes.
        if (((double) (radius / Math.min(halfWidth, halfHeight))) > 0.5d) {
            widthScaleFound = 1.0f - Math.min(1.0f, (radius / Math.min(halfWidth, halfHeight) - 0.5f) / 0.4f) * 0.13877845f;
        }
        if ((radius / Math.min(halfWidth, halfHeight)) > 0.6f) {
            heightScaleFound = 1.0f + Math.min(1.0f, (radius / Math.min(halfWidth, halfHeight) - 0.6f) / 0.3f) * 0.042454004f;
        }
        // The outline starts at the top-edge midpoint and runs clockwise: top-right, bottom-right,
        // bottom-left, top-left.
        path.moveTo(left + halfWidth, top);
        if (!isTopRight) {
            path.lineTo(left + width, top);
        } else {
            // Curve offsets are defined for a radius of 100
            float unit = radius / 100.0f;
            // cornerLength is how far along each edge the curve reaches from the corner; radius 20
            // gives unit 0.2 and 25.638 before scaling.
            float cornerLength = unit * 128.19f * widthScaleFound;
            // The straight run is clamped to the edge midpoint, so it never heads back past the
            // start when cornerLength exceeds half the width.
            path.lineTo(Math.max(halfWidth, width - cornerLength) + left, top);
            float edgeX = left + width;
            float offset8362 = unit * 83.62f * heightScaleFound;
            float offset6745 = unit * 67.45f;
            float offset464 = unit * 4.64f;
            float offset5116 = unit * 51.16f;
            float offset1336 = unit * 13.36f;
            // The three cubics mirror across the corner's diagonal: the second ends at the first's
            // end offsets (51.16, 13.36) swapped between the axes.
            path.cubicTo(edgeX - offset8362, top, edgeX - offset6745, top + offset464, edgeX - offset5116, top + offset1336);
            float offset3486 = unit * 34.86f;
            float offset2207 = unit * 22.07f;
            path.cubicTo(edgeX - offset3486, top + offset2207, edgeX - offset2207, top + offset3486, edgeX - offset1336, top + offset5116);
            // The curve ends cornerLength down the right edge, capped at that edge's midpoint.
            path.cubicTo(edgeX - offset464, top + offset6745, edgeX, top + offset8362, edgeX, top + Math.min(halfHeight, cornerLength));
        }
        // The remaining corners reuse the same offsets with signs turned toward their own corner;
        // an unselected corner is one line to the corner point.
        if (!isBottomRight) {
            path.lineTo(width + left, top + height);
        } else {
            float edgeX = left + width;
            float unit = radius / 100.0f;
            float cornerLength = unit * 128.19f * widthScaleFound;
            path.lineTo(edgeX, Math.max(halfHeight, height - cornerLength) + top);
            float edgeY = top + height;
            float offset8362 = unit * 83.62f * heightScaleFound;
            float offset464 = unit * 4.64f;
            float offset6745 = unit * 67.45f;
            float offset1336 = unit * 13.36f;
            float offset5116 = unit * 51.16f;
            path.cubicTo(edgeX, edgeY - offset8362, edgeX - offset464, edgeY - offset6745, edgeX - offset1336, edgeY - offset5116);
            float offset2207 = unit * 22.07f;
            float offset3486 = unit * 34.86f;
            path.cubicTo(edgeX - offset2207, edgeY - offset3486, edgeX - offset3486, edgeY - offset2207, edgeX - offset5116, edgeY - offset1336);
            path.cubicTo(edgeX - offset6745, edgeY - offset464, edgeX - offset8362, edgeY, left + Math.max(halfWidth, width - cornerLength), edgeY);
        }
        if (!isBottomLeft) {
            path.lineTo(left, height + top);
        } else {
            float unit = radius / 100.0f;
            float cornerLength = unit * 128.19f * widthScaleFound;
            float startX = Math.min(halfWidth, cornerLength) + left;
            float edgeY = top + height;
            path.lineTo(startX, edgeY);
            float offset8362 = unit * 83.62f * heightScaleFound;
            float offset6745 = unit * 67.45f;
            float offset464 = unit * 4.64f;
            float offset5116 = unit * 51.16f;
            float offset1336 = unit * 13.36f;
            path.cubicTo(left + offset8362, edgeY, left + offset6745, edgeY - offset464, left + offset5116, edgeY - offset1336);
            float offset3486 = unit * 34.86f;
            float offset2207 = unit * 22.07f;
            path.cubicTo(left + offset3486, edgeY - offset2207, left + offset2207, edgeY - offset3486, left + offset1336, edgeY - offset5116);
            path.cubicTo(left + offset464, edgeY - offset6745, left, edgeY - offset8362, left, top + Math.max(halfHeight, height - cornerLength));
        }
        if (!isTopLeft) {
            path.lineTo(left, top);
        } else {
            float unit = radius / 100.0f;
            float cornerLength = 128.19f * unit * widthScaleFound;
            path.lineTo(left, Math.min(halfHeight, cornerLength) + top);
            float offset8362 = 83.62f * unit * heightScaleFound;
            float offset464 = 4.64f * unit;
            float offset6745 = 67.45f * unit;
            float offset1336 = 13.36f * unit;
            float offset5116 = 51.16f * unit;
            path.cubicTo(left, top + offset8362, left + offset464, top + offset6745, left + offset1336, top + offset5116);
            float offset2207 = 22.07f * unit;
            float offset3486 = unit * 34.86f;
            path.cubicTo(left + offset2207, top + offset3486, left + offset3486, top + offset2207, left + offset5116, top + offset1336);
            path.cubicTo(left + offset6745, top + offset464, left + offset8362, top, left + Math.min(halfWidth, cornerLength), top);
        }
        // close() adds the last segment from the top-left curve's end back to the top-edge
        // midpoint.
        path.close();
        return path;
    }

    public static Path buildRoundRect(Path path, RectF rectF, float radius, float roundRadius) {
        return buildSmoothRoundRect(path, rectF, radius, roundRadius, true, true, true, true);
    }

    /**
     * A null Path or rectangle returns the Path untouched, without reset; each selected corner
     * gets the same radius.
     */
    public static Path buildSmoothRoundRect(Path path, RectF rectF, float radius, float roundRadius, boolean isTopLeft, boolean isTopRight, boolean isBottomRight, boolean isBottomLeft) {
        if (path != null && rectF != null) {
            float topLeftRadius = isTopLeft ? radius : 0.0f;
            float topRightRadius = isTopRight ? radius : 0.0f;
            float bottomRightRadius = isBottomRight ? radius : 0.0f;
            float bottomLeftRadius = isBottomLeft ? radius : 0.0f;
            path.reset();
            // Two entries, x then y radius, per corner, clockwise from top-left as addRoundRect
            // expects.
            float[] cornerRadii = {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
            if (hasRadius(roundRadius)) {
                int apiVersion = UiConfig.getApiVersion();
                // In the version 1 branch the adapter gets only the radii; roundRadius just
                // selects this branch, while other versions pass it on.
                if (apiVersion == 1) {
                    OplusPathAdapter pathAdapter = new OplusPathAdapter(path, 1);
                    pathAdapter.addSmoothRoundRect(rectF, cornerRadii, Path.Direction.CW);
                } else {
                    new OplusPath(path).addSmoothRoundRect(rectF, cornerRadii, Path.Direction.CW, roundRadius);
                }
            } else {
                path.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
            }
        }
        return path;
    }

    /**
     * Exact comparison: any nonzero value, negative or tiny, counts; -0.0f equals 0.0f and does
     * not.
     */
    public static boolean hasRadius(float radius) {
        return radius != 0.0f;
    }
}
