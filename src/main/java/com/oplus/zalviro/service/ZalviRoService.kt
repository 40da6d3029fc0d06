/*
 * Runs one drag session per bind. onBind parses the drag from the intent and checks the feature
 * switches, special mode and whether the clip can be received. It then shows a SettlementView
 * window and, when the user has already agreed and has all-files access, starts content analysis.
 * Analysis clears the shared detection results, runs text or image detection for single-item clips
 * and ends in postCheckDataValid. That method loads recommended service data on
 * AppExecutors.mainHandler and asks the window to show its panel. The static checkedValid flag and
 * delayedCheckTask make only the first completed check take effect, and release undoes everything
 * when the drag ends or the service is destroyed.
 */
package com.oplus.zalviro.service

import android.app.Service
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.IBinder
import android.view.ContentInfo
import android.view.View
import animation2.SettlementView
import com.oplus.zalviro.application.App
import com.oplus.zalviro.settings.activity.UserKnownActivity
import com.oplus.zalviro.utils.SharedPrefsUtils
import ai.detection.AiUtils
import ai.detection.OIntentUtils
import drag.DragAnimator2
import drag.DragInfoModel
import app.zalviro.DataFusionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import overlay.CoeViewImpl
import app.drag.DragEventHandler
import app.drag.RecommendServiceModel
import privacy.notice.FileAccessNotice
import content.portal.sau.SauUtils
import app.tracking.ActionTracker
import transfer.dock.TransferDockUtil
import app.util2.ActivityUtils
import app.util2.AppExecutors
import app.util2.DragTypeUtils
import app.util2.PortalLog
import app.util2.SettingsUtils
import app.util2.SpecialModeUtils
import app.util2.StringUtils
import app.util2.ThreadUtil
import app.anim.WallpaperColorUtils

class ZalviRoService : Service() {
    /**
     * Main-dispatcher scope with a SupervisorJob, so one failing detection coroutine does not
     * cancel its siblings.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Whether the user has accepted the declaration; it is re-read from prefs on every bind and
     * updated by the declaration listener.
     */
    private var userKnown = false
    private var dragWindow: SettlementView? = null
    private var permissionListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    // Pending delayed data check task
    private var delayedCheckTask: Runnable? = null

    /**
     * Every path returns DragEventHandler.binder; the early returns only skip the window and the
     * analysis.
     */
    override fun onBind(intent: Intent?): IBinder {
        if (intent == null) {
            PortalLog.error(TAG, "onBind intent is null!")
            return DragEventHandler.binder
        }
        userKnown = SettingsUtils.isSharePrefsFlagOn(App.getContext())

        // 1)get dragInfo
        val dragInfoModel: DragInfoModel = DragInfoModel
        // DragInfoModel is used as a single shared instance, so parsing overwrites whatever the
        // previous drag left there.
        dragInfoModel.parseFromIntent(intent)

        // Check all three switches
        val touchAssistanceSwitch = App.getContext()
            ?.let { SharedPrefsUtils.getSwitchState(it) }
        // Bails out only when all three features are off. Example: switch state 0, edge panel on
        // but transfer dock off, and no speech assistant returns here. A null context yields a
        // null switch state, which is not 0, so this gate passes.
        if (touchAssistanceSwitch == 0
            && (!SettingsUtils.isEdgePanelToggleOn(App.getContext()) || !SettingsUtils.isEdgePanelTransferDockOn(
                App.getContext()
            ))
            && !SettingsUtils.isSpeechAssistantEnabled(App.getContext())
        ) {
            PortalLog.debug(TAG, "onBind return case all switch off")
            return DragEventHandler.binder
        }

        // 1.5)Check if device is in a special mode - return early if confirmed
        if (SpecialModeUtils.shouldDisableZalviRo(this)) {
            PortalLog.debug(
                TAG,
                "Device is in special mode, skip all content portal effects"
            )
            return DragEventHandler.binder
        }

        // 2) check dragInfo valid
        val clipData: ClipData? = dragInfoModel.getDragClipData()
        if (clipData == null || !TransferDockUtil.canReceiveClip(clipData)) {
            return DragEventHandler.binder
        }
        val context: Context? = App.getContext()
        if (context == null) {
            return DragEventHandler.binder
        }

        //create window
        if (userKnown && FileAccessNotice.hasAllFilesAccess()) {
            // The 1300 ms waiting check is a fallback. If doCheckFileAndEnter finishes first, its
            // immediate check cancels the fallback. If analysis takes longer, the fallback runs
            // first and the later check returns early because checkedValid is already set.
            DataFusionManager.updateOnlineInfoIfNeeded(TAG)
            postCheckDataValid(clipData, true)

            ThreadUtil.run {
                doCheckFileAndEnter(clipData)
            }
            //埋点
            val packageName = dragInfoModel.getDragPackageName()
            if (packageName != null) {
                ActionTracker.track(packageName, context)
            }
        }

        // The window is created even for users who have not agreed; their consent flow starts from
        // onDragEntered.
        createDragWindow(clipData, context)
        return DragEventHandler.binder
    }

    /**
     * Returning false means onRebind is not called for later binds.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        return false
    }

    override fun onCreate() {
        super.onCreate()
        PortalLog.debug(TAG, "onCreate")
        setTheme(SceneRegistry.Theme_COUI_Main)
    }

    override fun onDestroy() {
        super.onDestroy()
        PortalLog.debug(TAG, "onDestroy")
        release()
    }

    private fun createDragWindow(data: ClipData, context: Context?) {
        if (context == null) {
            PortalLog.error(TAG, "create window context is null")
            return
        }
        // The boolean passed here is the same condition that started analysis in onBind.
        val window = SettlementView(
            data,
            userKnown && FileAccessNotice.hasAllFilesAccess(),
            context
        )
        //注册内容接收监听
        window.setOnReceiveContentListener(
            arrayOf("image/*")
        ) { _: View, _: ContentInfo -> null }

        window.setDragStateListener(object : CoeViewImpl.CoeViewListener {
            override fun onDragEntered(state: DragAnimator2.DragAnimState) {
                PortalLog.debug(
                    TAG,
                    "onDragEnterAnimStart: " + UserKnownActivity.agreementShowing + " " + UserKnownActivity.fileShowing
                )
                // The entry flow is skipped while UserKnownActivity's agreement or file dialog is
                // showing, so a drag entering again does not restart it.
                if (!UserKnownActivity.agreementShowing && !UserKnownActivity.fileShowing) {
                    doCheckUserKnowAndEnter(data)
                }
            }

            override fun onDragEnded() {
                PortalLog.debug(TAG, "onDragEnd")
                // Ending the drag tears down the whole session, including the static checkedValid
                // flag.
                release()
            }
        })
        window.showAddWindow()
        dragWindow = window
    }

    /**
     * Runs through ThreadUtil.run. An empty clip or a caught exception posts no check, leaving
     * only a pending fallback. Every other branch reaches postCheckDataValid, directly or through
     * handleImageType.
     */
    private fun doCheckFileAndEnter(clipData: ClipData?) {
        PortalLog.debug(TAG, "doCheckFileAndEnter start")
        try {
            //reset detect results
            AiUtils.codeTypeList.clear()
            AiUtils.imageTypeList.clear()
            OIntentUtils.textTypeMap.clear()
            OIntentUtils.tokenBundle.clear()

            if (clipData == null || clipData.itemCount <= 0) {
                PortalLog.debug(
                    TAG,
                    "doCheckFileAndEnter clipData.itemCount =" + clipData?.itemCount
                )
            } else {
                val clipText: CharSequence? = clipData.getItemAt(0).text
                // Multi-item clips skip detection and go straight to an immediate check.
                if (clipData.itemCount > 1) {
                    postCheckDataValid(clipData, false)
                } else {
                    // A single non-empty text item gets text intent detection before its check; a
                    // single item without text falls through to the URI and file-type test.
                    if (clipText != null && !StringUtils.isNullOrEmpty(clipText.toString())) {
                        App.getContext()?.let {
                            OIntentUtils.getTextIntents(
                                it,
                                clipText.toString()
                            )
                        }
                        postCheckDataValid(clipData, false)
                    } else {
                        val clipDataItemUri = clipData.getItemAt(0).uri
                        if (clipDataItemUri != null) {
                            val fileInfo = TransferDockUtil.getFileInfoByUri(clipDataItemUri)
                            // type 4: image
                            if (fileInfo != null && fileInfo.type == 4) {
                                handleImageType(clipData)
                            } else {
                                postCheckDataValid(clipData, false)
                            }
                        } else {
                            postCheckDataValid(clipData, false)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            PortalLog.debug(TAG, "doCheckFileAndEnter error：" + e.message)
        }
        PortalLog.debug(TAG, "doCheckFileAndEnter end")
    }

    /**
     * An agreed user without all-files access reopens UserKnownActivity with code 5, and the
     * update check runs either way. A new user gets code 4 and the session waits for the
     * declaration answer.
     */
    private fun doCheckUserKnowAndEnter(clipData: ClipData) {
        if (userKnown) {
            if (!FileAccessNotice.hasAllFilesAccess()) {
                ActivityUtils.startUserKnownActivity(this, 5)
            }
            SauUtils.checkForUpdate(this)
        } else {
            PortalLog.debug(TAG, "doCheckUserKnowAndEnter")
            //检测首次弹窗
            ActivityUtils.startUserKnownActivity(this, 4)
            //弹首次声明->响应，授权->入口（ai检测、核对数据）
            requestPermissionAndEnter(clipData)
        }
    }

    /**
     * The listener decides the session. Agreement plus file access repeats onBind's analysis path,
     * initializes detectors first and starts the panel; refusal or missing access calls release.
     */
    private fun requestPermissionAndEnter(clipData: ClipData) {
        permissionListener =
            SharedPrefsUtils.registerDeclarationListener(this) { it: Boolean ->
                PortalLog.debug(
                    TAG,
                    "permissionAgree: $it"
                )
                userKnown = it
                if (userKnown && FileAccessNotice.hasAllFilesAccess()) {
                    postCheckDataValid(clipData, true)
                    ThreadUtil.run {
                        initDetectors()
                        doCheckFileAndEnter(clipData)
                    }
                    dragWindow?.startPanelView()
                } else {
                    release()
                }
            }
    }

    /**
     * Called only on the newly-agreed path; onBind's path runs doCheckFileAndEnter without it.
     */
    private fun initDetectors() {
        AiUtils.checkPrivacyAndInit(applicationContext)
        OIntentUtils.init(applicationContext)
    }

    /**
     * Can run more than once per session, for example from onDragEnded and again from onDestroy.
     */
    fun release() {
        PortalLog.debug(TAG, "release")
        // A cancelled scope stays cancelled, so this instance launches no further image detection
        // afterwards.
        scope.cancel()

        DragInfoModel.clearDragSurface()

        //unregister listener
        App.getContext()?.let {
            SharedPrefsUtils.unregisterDeclarationListener(it, permissionListener)
            permissionListener = null
        }

        SauUtils.release()
        dragWindow?.onServiceDestroy(true)
        WallpaperColorUtils.releaseCache()
        // Removing the pending check keeps it from loading data or showing the panel after
        // teardown.
        delayedCheckTask?.let { AppExecutors.mainHandler.removeCallbacks(it) }
        delayedCheckTask = null
        // 重置静态标志位，确保下次拖拽时正常工作
        checkedValid = false
    }

    /**
     * Each failure branch still posts an immediate check, so an unreadable or undecodable image
     * does not hold up the service data load.
     */
    private fun handleImageType(clipData: ClipData) {
        val uri = clipData.getItemAt(0).getUri()

        runCatching {
            val context = App.getContext()
            if (context == null) {
                postCheckDataValid(clipData, false)
                // runCatching is inline, so this return leaves handleImageType itself and
                // onFailure is not reached.
                return
            }
            PortalLog.debug(TAG, "handleImageType open start")
            // The inner let and run blocks evaluate to Unit, so this elvis fires only when
            // openInputStream returns null.
            contentResolver.openInputStream(uri)?.use { stream ->
                PortalLog.debug(TAG, "handleImageType decodeCompressedBitmapForAI start")
                val bitmap: Bitmap? =
                    AiUtils.decodeCompressedBitmap(stream)
                PortalLog.debug(TAG, "handleImageType decodeCompressedBitmapForAI end")
                bitmap?.let {
                    if (!it.isRecycled) {
                        // 在协程中异步处理AI检测
                        scope.launch {
                            PortalLog.debug(TAG, "handleImageType detectorImage start")
                            AiUtils.detectImage(
                                context,
                                it
                            )
                            PortalLog.debug(TAG, "handleImageType detectorImage end")

                            postCheckDataValid(clipData, false)
                            it.recycle()
                        }
                    } else {
                        PortalLog.warn(TAG, "clipdata bitmap is recycled")
                        postCheckDataValid(clipData, false)
                    }
                } ?: run {
                    PortalLog.warn(TAG, "clipdata bitmap is null")
                    postCheckDataValid(clipData, false)
                }
            } ?: postCheckDataValid(clipData, false)
        }.onFailure { e ->
            PortalLog.error(TAG, "handleImageType failed: " + e.message)
            postCheckDataValid(clipData, false)
        }
    }

    /**
     * waitTime selects the 1300 ms fallback or an immediate run. An immediate call cancels the
     * pending task. A waiting call leaves any earlier task posted but replaces the reference; the
     * checkedValid test inside the task turns such a leftover into a no-op once one check has
     * completed.
     */
    private fun postCheckDataValid(data: ClipData, waitTime: Boolean) {
        PortalLog.debug(
            TAG,
            "checkDataValid start wait:$waitTime isCheckedVaild:$checkedValid"
        )

        // Check if already checked to avoid duplicate processing
        if (checkedValid) {
            PortalLog.info(TAG, "checkDataValid already checked")
            return
        }

        // Cancel any previous pending delayed task
        // Only cancel if this is NOT a waiting check (waitTime=false)
        if (!waitTime && delayedCheckTask != null) {
            AppExecutors.mainHandler.removeCallbacks(delayedCheckTask!!)
            PortalLog.debug(TAG, "checkDataValid removed previous delayed task")
        }

        // Wait 1300ms when waitTime is set, immediate (0ms) otherwise
        val delayTime = if (waitTime) 1300L else 0L

        // The first task to run wins. It replaces DragTypeUtils.recommendedTypes with the clip's
        // file types, reloads recommended services, sets checkedValid and shows the panel only if
        // the window still has it pending.
        val runnable = Runnable {
            PortalLog.debug(
                TAG,
                "checkDataValid runnable start, wait: $waitTime, delayTime: $delayTime isCheckedVaild:$checkedValid"
            )

            // Double-check: verify not already checked when the task runs
            if (checkedValid) {
                PortalLog.info(TAG, "checkDataValid already checked")
                return@Runnable
            }

            // The label passed to the service loader depends only on whether the clip has more
            // than one item.
            val dp = if (data.itemCount > 1) "多个" else "单个"

            PortalLog.debug(TAG, "checkDataValid 1")
            //切换数据源
            val fileTypes = DragTypeUtils.getFileTypes(data)
            DragTypeUtils.recommendedTypes.clear()
            DragTypeUtils.recommendedTypes.addAll(fileTypes)
            PortalLog.debug(TAG, "checkDataValid 2")

            //更新数据源
            RecommendServiceModel.loadServiceDataBySort(dp, fileTypes)
            checkedValid = true
            PortalLog.debug(TAG, "checkDataValid end")

            // Only trigger panel show if it is still pending
            val window = dragWindow
            // dragWindow is read into a local, so the posted callback uses the window seen at this
            // point.
            if (window != null && window.isPanelShowPending) {
                ThreadUtil.post {
                    window.showPanelView2(TAG)
                }
            }

            // Clear the task reference after execution
            delayedCheckTask = null
        }

        // Save reference to the task so it can be cancelled
        delayedCheckTask = runnable
        // Even a 0 ms delay goes through the handler, so an immediate check runs after the current
        // main-handler message.
        AppExecutors.mainHandler.postDelayed(runnable, delayTime)
    }

    /**
     * checkedValid lives in the companion, so it is shared by all instances and stays set until
     * release clears it.
     */
    companion object {
        private const val TAG = "ZalviRoService"

        // Flag to track if data validation has been completed
        // Using volatile for visibility across threads
        @Volatile
        var checkedValid = false

        /**
         * JvmStatic exposes the getter as a static method for Java callers.
         */
        @JvmStatic
        fun isCheckedValid(): Boolean {
            return checkedValid
        }
    }
}
