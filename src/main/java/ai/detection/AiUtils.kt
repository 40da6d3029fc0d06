/*
 * Tracks the user's consent and the RensaLia connection state, and runs two detectors on a dragged
 * image. detectImage first calls detectImageTypes, which may start the consent flow or
 * initRensaLia. It then asks isDetectSupported, which routes to checkUpdate or downloadAiDetect
 * when the case is not ready, and appends ImageDetector types to imageTypeList. It then waits up
 * to 5 s for detectCodeType, which appends code formats to codeTypeList. privacyAllowed,
 * rensaLiaState and both lists are plain shared fields, written from callbacks and read by later
 * calls.
 */
package ai.detection

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import app.aicallback.PrivacyGuideCallback
import app.aicallback.UpdateCallback
import app.detection.ImageTypeItem
import app.detector.ImageDetector
import app.download.DownloadInfo
import app.download.DownloadTask
import app.download.ModelDownloader
import app.download.listener.DownloadListener
import app.download.listener.DownloadState
import app.resource.R
import com.oplus.aiunit.core.c_2
import com.oplus.aiunit.core.callback.b_2
import com.oplus.aiunit.toolkits.a_2
import com.oplus.scanengine.common.data.DetectData
import com.oplus.scanengine.detector.DetectCallBack
import com.oplus.scanengine.detector.Detector
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.io.InputStream
import kotlin.coroutines.resume

/**
 * Process-wide state held in plain fields that every caller shares.
 */
object AiUtils {
    // -1 not initialized, 0 initializing, 1 failed or disconnected, 2 connected, 3 device not supported
    private var rensaLiaState: Int = -1

    /**
     * Set to true only by checkPrivacy when a_2.e passes, or by a privacy-guide result of 1.
     * detectImageTypes and initRensaLia read it to decide whether to start consent or a
     * connection.
     */
    private var privacyAllowed = false

    /**
     * The live list, not a copy, so callers see every type appended so far.
     */
    val imageTypeList = ArrayList<Int>()

    /** The kinds of the QR and barcodes found in the dragged image, as the code detector labels them. */
    val codeTypeList = ArrayList<Int>()

    /**
     * Returns the same object as imageTypeList, so the getter and the property are
     * interchangeable.
     */
    fun getImageTypes(): ArrayList<Int> {
        return imageTypeList
    }

    /**
     * Returns the live list, so codes from every successful detection accumulate here.
     */
    fun getCodeTypes(): ArrayList<Int> {
        return codeTypeList
    }

    /** Longest side, in pixels, of a dragged image as the detectors get it. */
    private const val MAX_DECODE_SIDE = 1080

    /** The dragged image, down-sampled to at most MAX_DECODE_SIDE a side; null when it is no image. */
    @JvmStatic
    fun decodeCompressedBitmap(stream: InputStream): Bitmap? {
        // The whole stream is read into memory once, so both decode passes can use the bytes. The
        // stream is not closed here.
        val bytes = stream.readBytes()
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        // A bounds-only pass that cannot parse the bytes leaves non-positive sizes, and the method
        // returns null for them.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        // Doubles the sample size until the longest side fits, keeping it a power of two. For
        // 4000x3000 the loop goes 1 → 2 (2000 > 1080) → 4 (1000), so the image decodes at about
        // 1000x750.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_DECODE_SIDE) sample *= 2
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = sample })
    }

    /**
     * What the image shows (AI unit, into imageTypeList) and the codes in it (code detector, into
     * codeTypeList); returns when both are done, or after 5 s of code detection.
     */
    suspend fun detectImage(context: Context, bitmap: Bitmap) {
        // Type detection is a blocking call and finishes before code detection starts. Its
        // exceptions are logged, so code detection still runs.
        runCatching { detectImageTypes(context, bitmap) }.onFailure { Log.e("AiUtils", "detectImageTypes failed: $it") }
        // The timeout covers only code detection. If the callback never arrives, the block yields
        // null after 5000 ms, and detectImage returns anyway.
        withTimeoutOrNull(5000) {
            // The isActive guard stops a late callback from resuming a continuation that the
            // timeout has already cancelled. The Boolean result is discarded.
            suspendCancellableCoroutine { cont -> detectCodeType(context, bitmap) { if (cont.isActive) cont.resume(it) } }
        }
    }

    /**
     * Hands the bitmap to Detector.instance and reports completion through onFinished. It reports
     * true on success and false on failure, and onFinished is the only signal callers get.
     */
    @JvmStatic
    fun detectCodeType(context: Context, bitmap: Bitmap, onFinished: (Boolean) -> Unit) {
        Detector.instance
            .detect(context, bitmap, object : DetectCallBack {
                override fun onSuccess(results: ArrayList<DetectData>) {
                    Log.d("ScanEngineUtils", "getDetectCodeType results:$results")
                    if (results.isNotEmpty()) {
                        for (data in results) {
                            codeTypeList.add(data.codeFormat)
                        }
                        Log.d("ScanEngineUtils", "getDetectCodeType typeList: $codeTypeList")
                    }
                    // Success is reported even when results is empty, in which case codeTypeList
                    // is unchanged.
                    onFinished(true)
                }

                override fun onFailed() {
                    Log.e("ScanEngineUtils", "getDetectCodeType failed")
                    onFinished(false)
                }
            })
    }

    /** The user has agreed: ask for the AI unit's privacy consent, then connect to it. */
    @JvmStatic
    fun checkPrivacyAndInit(context: Context) {
        // needInit is true, so once consent is present or granted, initRensaLia runs.
        checkPrivacy(context, true)
    }

    /**
     * Written by initRensaLia and its connection callbacks, using the codes listed on the field.
     */
    @JvmStatic
    fun setRensaLiaState(state: Int) {
        rensaLiaState = state
    }

    @JvmStatic
    fun setPrivacyAllowed(state: Boolean) {
        privacyAllowed = state
    }

    /**
     * Reads the case state from a_2.d and picks the next step: checkUpdate, downloadAiDetect, or
     * nothing.
     */
    @JvmStatic
    fun routeByDetectState(context: Context, aiCaseName: String) {
        val detectData = a_2.d(context, aiCaseName)
        if (detectData.d()) {
            Log.d("AiUtils", "detectData isSupport = true")
            val state = detectData.b()
            Log.d("AiUtils", "state = $state")
            // states 4 and 6 need a download first
            if (state == 0) {
                // State 0 requests an update check. Any other state apart from 4 and 6, such as 2,
                // does nothing.
                checkUpdate(context, aiCaseName)
            } else if ((state == 4) or (state == 6)) {
                downloadAiDetect(context, aiCaseName)
            }
        } else {
            // When detectData.d() is false, the state is not read at all and an update check is
            // requested.
            checkUpdate(context, aiCaseName)
        }
    }

    /**
     * Shows the consent guide through a_2.i. Only onResult changes state; onUi and onError just
     * log.
     */
    @JvmStatic
    fun startPrivacyGuide(context: Context, needInit: Boolean) {
        Log.d("AiUtils", "privacyAvailable = false, need startPrivacyGuide")
        a_2.i(
            context,
            object : PrivacyGuideCallback {
                override fun onResult(resultCode: Int) {
                    if (resultCode == 1) {
                        setPrivacyAllowed(true)
                        Log.i("AiUtils", "user set privacy allowed")
                        // With needInit, the connection is started before routing, so both run in
                        // the same callback.
                        if (needInit) {
                            initRensaLia(context)
                        }
                        // The case name is fixed, so consent always re-checks
                        // multi_object_detection.
                        checkRensaLia(context, "multi_object_detection")
                    } else {
                        // Any other code, such as 0 or 2, records refusal. No retry is scheduled
                        // here.
                        setPrivacyAllowed(false)
                    }
                }

                override fun onUi(state: Int) {
                    Log.i("AiUtils", "startPrivacyGuide onUI")
                }

                override fun onError(errorCode: Int) {
                    Log.e("AiUtils", "startPrivacyGuide onError: $errorCode")
                }
            },
            true
        )
    }

    @JvmStatic
    fun checkRensaLia(context: Context, aiCaseName: String) {
        routeByDetectState(context, aiCaseName)
    }

    /**
     * The answer decides whether initRensaLia records state 3 instead of connecting.
     */
    @JvmStatic
    fun isDeviceSupported(context: Context): Boolean {
        return c_2.d(context)
    }

    /**
     * True only when both checks pass. Otherwise it starts update or download routing as a side
     * effect and returns false.
     */
    @JvmStatic
    fun isDetectSupported(context: Context, caseName: String): Boolean {
        // Both detector.d() and detector.c() must be true. With d() true and c() false the case
        // still goes to routing.
        val detector = a_2.d(context, caseName)
        if (detector.d() && detector.c()) {
            return true
        }
        // routeByDetectState calls a_2.d again rather than reusing detector.
        routeByDetectState(context, caseName)
        return false
    }

    /**
     * When a_2.e is false, consent is requested and the answer arrives later through
     * startPrivacyGuide. When it is true, consent is recorded at once and, with needInit, a
     * connection starts.
     */
    @JvmStatic
    fun checkPrivacy(context: Context, needInit: Boolean) {
        if (!a_2.e(context)) {
            setPrivacyAllowed(false)
            startPrivacyGuide(context, needInit)
        } else {
            setPrivacyAllowed(true)
            if (needInit) {
                initRensaLia(context)
            }
        }
    }

    /**
     * Starts a silent background download for caseName only when
     * ModelDownloader.isDownloadSupported allows it. Otherwise it only logs.
     */
    @JvmStatic
    fun downloadAiDetect(context: Context, caseName: String) {
        val downloadSupport = ModelDownloader.isDownloadSupported(context)
        if (downloadSupport) {
            // The case is marked before startDownload and again in onStart, onCheck and onFail.
            // The remaining listener callbacks ignore their values.
            ModelDownloader.markDownloading(caseName)
            val task: DownloadTask = DownloadTask()
            task.setModelName(caseName)
            task.setSilent(true)
            task.setBackground(true)
            val downloadInfo: DownloadInfo = DownloadInfo()
            val title = context.resources.getString(R.string.download_ai_detect_title)
            downloadInfo.setTitle(title)
            task.setInfo(downloadInfo)
            task.setListener(object : DownloadListener {
                override fun onProgress(current: Long, total: Long) {}

                override fun onStart() {
                    ModelDownloader.markDownloading(caseName)
                }

                override fun onCheck(current: Long, total: Long, pass: Boolean) {
                    ModelDownloader.markDownloading(caseName)
                }

                override fun onSpeed(current: Long, total: Long) {}

                override fun onMerge(current: Long, total: Long, remain: Long) {}

                override fun onFinish() {}

                override fun onFail(errorCode: Int) {
                    ModelDownloader.markDownloading(caseName)
                }

                override fun onStateChanged(state: DownloadState?) {
                    super.onStateChanged(state)
                }
            })

            ModelDownloader.startDownload(context, task)
        } else {
            Log.i("AiUtils", "downloadSupport = false")
        }
    }

    /**
     * Appends the types ImageDetector finds to imageTypeList, once consent and case support allow
     * it. Otherwise it returns after starting whichever step is missing.
     */
    @JvmStatic
    fun detectImageTypes(context: Context, bitmap: Bitmap) {
        // Without consent, this starts the consent flow and carries on, so the support check below
        // still runs on the same call. With consent, initRensaLia reports its connection through a
        // callback, and this call does not wait for it.
        if (!privacyAllowed) {
            checkPrivacy(context, true)
        } else {
            // States 2 and 3 are treated as settled. States -1, 0 and 1 all retry initialisation.
            if (rensaLiaState != 3
                && rensaLiaState != 2
            ) {
                // RensaLia Init by app
                initRensaLia(context)
                Log.d("AiUtils", "getImageType, RensaLia Initing, return null")
            }
        }
        // Runs whichever branch above was taken. A false result returns without touching
        // imageTypeList.
        if (!isDetectSupported(context, caseName = "multi_object_detection")) {
            Log.d("AiUtils", "getImageType, detect not supported, need update or download, return null")
            return
        }
        val detector: ImageDetector = ImageDetector(context, "multi_object_detection")
        // errorCode is only logged, and the run below proceeds whatever it is.
        Log.d("AiUtils", "getImageType, errCode: " + detector.errorCode())
        val input = detector.createInput()
        val output = detector.createOutput()
        input.setBitmap(bitmap)
        // The detector is created and released on every call, and results are read before release.
        val result: List<ImageTypeItem>? = try {
            detector.run(input, output)
            output.getResults()
        } finally {
            // Release runs even when run or getResults throws. The exception then reaches
            // detectImage, which logs it.
            detector.release()
        }
        // A null or empty result leaves imageTypeList unchanged.
        if (result != null && !result.isEmpty()) {
            Log.d("AiUtils", "getImageType result: $result")
            // Types are appended, never replaced, so entries pile up across images.
            for (item in result) {
                imageTypeList.add(item.type())
            }
            Log.d("AiUtils", "getImageType typeList: $imageTypeList")
        }
    }

    @JvmStatic
    fun initRensaLia(context: Context) {
        Log.i("AiUtils", "initRensaLia")
        if (!privacyAllowed) {
            Log.d("AiUtils", "RensaLia Privacy not allowed, no need init")
        } else if (rensaLiaState == 2
            || rensaLiaState == 3
        ) {
            Log.d("AiUtils", "RensaLia already init success or not support, no need init")
            return
        } else {
            // An unsupported device is recorded as state 3, which this method and detectImageTypes
            // then treat as settled.
            if (!isDeviceSupported(context)) {
                setRensaLiaState(3)
                Log.d("AiUtils", "Device not support RensaLia")
                return
            }
        }
        // State 0 is set before the connection request. The callback then sets 2 on b_2.a, and 1
        // on b_2.b or b_2.i.
        setRensaLiaState(0)
        c_2.b(context, object : b_2 {
            override fun b(errCode: Int) {
                setRensaLiaState(1)
                Log.e("AiUtils", "initRensaLia onServiceConnectFailed: $errCode")
            }

            override fun a() {
                setRensaLiaState(2)
                Log.d("AiUtils", "initRensaLia onServiceConnect")
            }

            override fun i() {
                // The base i() runs first, then the state drops to 1, so the next detectImageTypes
                // call starts initRensaLia again.
                super.i()
                setRensaLiaState(1)
                Log.w("AiUtils", "initRensaLia onServiceDisconnect")
            }
        })
    }

    /**
     * Called from checkUpdate; it behaves exactly like downloadAiDetect.
     */
    @JvmStatic
    fun downloadModel(context: Context, aiCaseName: String) {
        downloadAiDetect(context, aiCaseName)
    }

    /**
     * Asks a_2.g for an update and, on result 1, downloads only when the case state is 4 or 6.
     */
    @JvmStatic
    fun checkUpdate(context: Context, aiCaseName: String) {
        a_2.g(context, object : UpdateCallback {
            override fun onResult(resultCode: Int) {
                when (resultCode) {
                    1 -> {
                        Log.d("AiUtils", "checkUpdate resultCode:$resultCode")
                        // The state is read fresh after the update rather than reusing the one
                        // routeByDetectState saw.
                        val detectData = a_2.d(context, aiCaseName)
                        Log.d("AiUtils", "checkUpdate detectData:$detectData")
                        if ((detectData.b()
                                    == 4) or (detectData.b()
                                    == 6)
                        ) {
                            downloadModel(context, aiCaseName)
                        }

                    }

                    // Code 2 and every other code only log, with no retry or download.
                    2 -> Log.d(
                        "AiUtils", "checkUpdate failed，"
                                + " last update time in 1h, ignore this request, resultCode:$resultCode"
                    )

                    else -> Log.e(
                        "AiUtils", "checkUpdate err, resultCode:$resultCode"
                    )
                }
            }
        })
    }
}
