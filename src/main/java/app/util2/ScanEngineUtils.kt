package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.oplus.scanengine.common.data.DetectData
import com.oplus.scanengine.detector.DetectCallBack
import com.oplus.scanengine.detector.Detector

object ScanEngineUtils {
    private val codeTypes = ArrayList<Int>()

    /**
     * Returns the live list, so codes from every successful detection accumulate here.
     */
    fun getCodeTypes(): ArrayList<Int> {
        return codeTypes
    }

    @JvmStatic
    fun detectCodeType(context: Context, bitmap: Bitmap, onFinished: (Boolean) -> Unit) {
        Detector.Companion.getInstance()
            .detect(context, bitmap, object : DetectCallBack {
                override fun onSuccess(results: ArrayList<DetectData>) {
                    Log.d("ScanEngineUtils", "getDetectCodeType results:$results")
                    if (results.isNotEmpty()) {
                        for (data in results) {
                            codeTypes.add(data.codeFormat)
                        }
                        Log.d("ScanEngineUtils", "getDetectCodeType typeList: $codeTypes")
                    }
                    onFinished(true)
                }

                override fun onFailed() {
                    Log.e("ScanEngineUtils", "getDetectCodeType failed")
                    onFinished(false)
                }
            })
    }
}
