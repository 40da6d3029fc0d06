/*
 * Produces a blurred copy of a bitmap with RenderScript's intrinsic blur and leaves the source
 * unchanged. It returns null when the inputs are missing or recycled, or when RenderScript setup
 * fails.
 */
package animation2;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Bitmap blur utility class
 */
public class BitmapBlur {

  /**
   * Blur bitmap
   */
  public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
    if (context == null || bitmap == null || bitmap.isRecycled()) {
      return null;
    }

    // ScriptIntrinsicBlur accepts radii up to 25, so the value is clamped: 40 becomes 25 and 0.5
    // becomes 1.
    radius = Math.min(25.0f, Math.max(1.0f, radius));

    Bitmap blurredBitmap =
        Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

    RenderScript rs = RenderScript.create(context);
    if (rs == null) return null;

    Allocation input = Allocation.createFromBitmap(rs, bitmap);
    if (input == null) {
      rs.destroy();
      return null;
    }

    Allocation output = Allocation.createFromBitmap(rs, blurredBitmap);
    if (output == null) {
      input.destroy();
      rs.destroy();
      return null;
    }

    // The finally block releases both allocations and the RenderScript context even if the script
    // throws. The early returns above release only what was already created.
    try {
      ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

      blurScript.setInput(input);
      blurScript.setRadius(radius);
      blurScript.forEach(output);

      output.copyTo(blurredBitmap);
    } finally {
      input.destroy();
      output.destroy();
      rs.destroy();
    }

    return blurredBitmap;
  }
}
