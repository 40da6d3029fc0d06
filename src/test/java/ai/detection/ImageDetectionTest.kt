/*
 * Decodes images and runs AiUtils.detectImage on them. It checks the code kinds recorded in
 * AiUtils.codeTypeList and the labels that DragTypeUtils.collectRecommendedTypes then gives. The
 * lists and the text type map are shared objects that outlive a test, so @Before empties them
 * first. Native graphics mode gives the bitmaps real pixels, which the decoding, drawing and
 * compression below rely on.
 */
package ai.detection

import android.graphics.Bitmap
import android.graphics.Color
import app.util2.DragTypeUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageDetectionTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun clear() {
        // Clears state that a previous test may have filled, so each test sees only its own
        // detection.
        AiUtils.codeTypeList.clear()
        AiUtils.imageTypeList.clear()
        OIntentUtils.textTypeMap.clear()
    }

    private fun resource(name: String) = javaClass.classLoader!!.getResourceAsStream(name)

    /**
     * detectImage is suspending, and runBlocking waits for it to finish before the assertions.
     */
    private fun detect(bitmap: Bitmap) = runBlocking { AiUtils.detectImage(context, bitmap) }

    @Test
    fun findsTheQrCodeInADraggedImageAndLabelsIt() {
        val bitmap = AiUtils.decodeCompressedBitmap(resource("qr.png"))!!
        detect(bitmap)
        // A QR code is recorded as kind 1 and labelled "其他二维码".
        assertEquals(listOf(1), AiUtils.codeTypeList)
        assertEquals(setOf("其他二维码"), DragTypeUtils.collectRecommendedTypes())
    }

    @Test
    fun anImageWithoutCodesOrNoImageAtAllGivesNothing() {
        detect(AiUtils.decodeCompressedBitmap(resource("no-code.png"))!!)
        assertTrue(AiUtils.codeTypeList.isEmpty())
        // Bytes that are no image decode to null instead of throwing.
        assertNull(AiUtils.decodeCompressedBitmap("not an image".byteInputStream()))
        assertTrue(DragTypeUtils.collectRecommendedTypes().isEmpty())
    }

    @Test
    fun aBarcodeIsKindZeroAndALargeImageIsDecodedSmaller() {
        // The Code 128 pattern is 600 × 200. It is drawn at an offset of 20 onto a white 640 × 240
        // bitmap, so there is a white margin around it.
        val matrix = Code128Writer().encode("ZALVIRO-0042", BarcodeFormat.CODE_128, 600, 200)
        val barcode = Bitmap.createBitmap(640, 240, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (y in 0 until matrix.height) for (x in 0 until matrix.width) if (matrix[x, y]) setPixel(x + 20, y + 20, Color.BLACK)
        }
        detect(barcode)
        // A one-dimensional barcode is recorded as kind 0.
        assertEquals(listOf(0), AiUtils.codeTypeList)

        val large = ByteArrayOutputStream().also { Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val decoded = AiUtils.decodeCompressedBitmap(large.toByteArray().inputStream())!!
        // A 3000 × 2000 PNG comes back at a quarter of each side: 750 × 500.
        assertEquals(750 to 500, decoded.width to decoded.height)
    }
}
