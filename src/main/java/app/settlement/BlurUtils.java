/*
 * Returns a blurred copy of a bitmap made with RenderScript's intrinsic blur, or null when the
 * context or bitmap is missing, the bitmap is recycled, or a RenderScript object cannot be made.
 */
package app.settlement;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtils {

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float blurRadius) {
        if (context == null || bitmap == null || bitmap.isRecycled())
            return null;
        // Clamps the radius to 1..25, since the intrinsic rejects radii above 25: 0.5 becomes 1
        // and 40 becomes 25.
        blurRadius = Math.max(1, blurRadius);
        blurRadius = Math.min(25f, blurRadius);
        Bitmap outBitmap = Bitmap.createBitmap(bitmap);

        RenderScript rs = RenderScript.create(context);
        if (rs == null)
            return null;
        Allocation inputAllocation = Allocation.createFromBitmap(rs, bitmap);
        if (inputAllocation == null) {
            rs.destroy();
            return null;
        }
        Allocation outAllocation = Allocation.createFromBitmap(rs, outBitmap);
        if (outAllocation == null) {
            inputAllocation.destroy();
            rs.destroy();
            return null;
        }

        try {
            // U8_4 means four 8-bit channels per pixel, as in an ARGB_8888 bitmap.
            ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            intrinsicBlur.setInput(inputAllocation);
            intrinsicBlur.setRadius(blurRadius);
            intrinsicBlur.forEach(outAllocation);

            outAllocation.copyTo(outBitmap);
        } finally {
            inputAllocation.destroy();
            outAllocation.destroy();
            rs.destroy();
        }
        return outBitmap;
    }
}
