/*
 * Bound service that takes a drag's clip data, source package detail and surface control from the
 * bind intent and drives the drag panel from them. onBind returns the shared binder early when the
 * switches are off or a special mode applies. Otherwise, for supported clips, it checks consent
 * and permission, starts a background content scan and creates the SettlementView window. Each
 * scan path ends in checkDataValid, which refreshes the recommended service lists once per drag
 * and shows a pending panel. Consent given later through a preference listener replays these
 * steps, and release undoes them and resets the check flag.
 */
package com.oplus.contentportal.service

import android.app.Service
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.os.IBinder
import android.view.SurfaceControl
import app.clip.ClipDataUtils
import app.drag.BaseDragView
import app.permission.PermissionHelper
import app.recommend.PortalBinder
import app.recommend.RecommendedDataManager
import app.resource.R
import app.session.SessionManager
import app.settlement.SettlementView
import app.stat.StatisticsUtils
import app.ui.WallpaperColorUtils
import app.util.ActivityUtils
import app.util.CheckDragUtils
import app.util.Logger
import app.util.SpecialModeUtils
import app.util.StringUtils
import app.util.SwitchUtils
import app.util.ThreadUtil
import app.util.ThreadUtils
import app.util2.AiUtils
import app.util2.OIntentUtils
import app.util2.ScanEngineUtils
import app.window.PortalWindowManager
import com.oplus.contentportal.application.App
import com.oplus.contentportal.service.drag.DragEvent2
import com.oplus.contentportal.settings.activity.UserKnownActivity
import com.oplus.contentportal.utils.SharedPrefsUtils
import java.io.InputStream

class ZalviRoService : Service() {

    companion object {
        var dragPackageInfo = ""
        /**
         * Shared by all instances. It is set when a check task refreshes the lists and cleared
         * only in release, so until then every later check returns early.
         */
        @Volatile
        private var isCheckedValid = false
        fun isChecked(): Boolean {
            return isCheckedValid
        }
        /**
         * Surface from the latest bind intent, released and nulled in release.
         */
        @Volatile
        var dragSurfaceControl: SurfaceControl? = null
    }

    /**
     * True only when the stored agree state is 1; the consent listener in requestPermission
     * rewrites it.
     */
    private var permissionAgreed: Boolean = false
    private var permissionListener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    private var dragWindow: SettlementView? = null
    /**
     * The most recently posted check, kept so that an immediate check or release can cancel it.
     */
    private var delayedCheckTask: Runnable? = null
    /**
     * With wait true the check runs after 1300 ms; with wait false it cancels the pending task and
     * runs at once. For example, onBind posts a waiting check, and when the scan finishes 200 ms
     * later its immediate call removes the delayed one.
     */
    private fun checkDataValid(data: ClipData, wait: Boolean) {
        Logger.debug("ZalviRoService", "checkDataValid start wait:$wait isCheckedVaild:$isCheckedValid")
        if (isCheckedValid) {
            Logger.info("ZalviRoService", "checkDataValid already checked")
            return
        }
        if (!wait) {
            delayedCheckTask?.let {
                ThreadUtils.getHandler().removeCallbacks(it)
                Logger.debug("ZalviRoService", "checkDataValid removed previous delayed task")
            }
        }
        val delayTime = if (wait) 1300L else 0L
        val task = Runnable {
            Logger.debug("ZalviRoService", "checkDataValid runnable start, wait: $wait, delayTime: $delayTime isCheckedVaild:$isCheckedValid")
            // Tested again because another task may have completed the check between posting and
            // running.
            if (isCheckedValid) {
                Logger.info("ZalviRoService", "checkDataValid already checked")
                return@Runnable
            }
            // Labels the clip as multi-item or single-item for the service list refresh.
            val clipSize = if (data.itemCount > 1) "多个" else "单个"
            val types = CheckDragUtils.getFileTypesFromClip(data)
            // Clearing before adding drops an earlier drag's types from the shared set.
            CheckDragUtils.getRecommendedTypes().clear()
            CheckDragUtils.getRecommendedTypes().addAll(types)
            RecommendedDataManager.refreshServiceLists(data, clipSize, types)
            isCheckedValid = true
            Logger.debug("ZalviRoService", "checkDataValid end")
            // If the window held back its panel while waiting for this data, the panel is shown
            // now on the main thread.
            dragWindow?.let { window ->
                if (window.isPanelPending()) {
                    ThreadUtil.postOnMain {
                        window.showPanelView2("ZalviRoService")
                    }
                }
            }
            delayedCheckTask = null
        }
        delayedCheckTask = task
        ThreadUtils.getHandler().postDelayed(task, delayTime)
    }


    private fun createDragWindow(clipData: ClipData, context: Context?) {
        if (context == null) {
            Logger.error("ZalviRoService", "create window context is null")
            return
        }

        val result = permissionAgreed && PermissionHelper.isGranted()
        // The window is told whether consent and permission were both in place when it was
        // created.
        val dragWindow = SettlementView(clipData, result, context).apply {
            setOnReceiveContentListener(arrayOf("image/*")) { _, _ ->
                null
            }
            setDragStateListener(object : BaseDragView.DragListener {
                override fun onDragEnter(dragEvent: DragEvent2?) {
                    val userKnownState = UserKnownActivity
                    Logger.debug("ZalviRoService", "onDragEnterAnimStart: ${userKnownState.isShowing()} ${userKnownState.isStarting()}")
                    // While the consent screen is showing or starting, repeated drag enters do
                    // nothing, so the screen is not launched again.
                    if (userKnownState.isShowing() || userKnownState.isStarting()) {
                        return
                    }
                    doCheckUserKnowAndEnter(clipData)
                }
            })
            showAddWindow()
        }
        this.dragWindow = dragWindow
    }

    override fun onBind(intent: Intent?): IBinder? {
        // A null intent skips all setup and just returns the shared binder.
        intent?.let {
            val context = App.getContext()
            permissionAgreed = context != null && SharedPrefsUtils.getUserAgreeState(context) == 1
            dragPackageInfo = it.getStringExtra("drag_pkg_detail").toString()
            val clipData: ClipData? =
                it.getParcelableExtra("clip_data", ClipData::class.java)
            dragSurfaceControl =
                it.getParcelableExtra("surface_control", SurfaceControl::class.java)
            Logger.debug(
                "ZalviRoService",
                "onBind dragPackageInfo:$dragPackageInfo clipData:$clipData surfaceControl:$dragSurfaceControl"
            )
            val switchState = App.getContext()?.let { SharedPrefsUtils.getMainSwitchState(it) }
            // Blocks the portal when the main switch state is 0, quick save is off, and the
            // service switch is off or unsupported. With no App context, switchState is null, so
            // this exit is skipped.
            if (switchState == 0 && ((!SwitchUtils.isServiceSwitchOn(
                    App.getContext()
                ) || !SwitchUtils.isServiceSupported(App.getContext())) && !SwitchUtils.isQuickSaveSwitchOn(App.getContext()))
            ) {
                Logger.debug("ZalviRoService", "onBind return case all switch off")
                //屏蔽内容传送门
                return PortalBinder.getInstance()
            }
            //特殊模式下完全禁用内容传送门相关效果
            if (SpecialModeUtils.shouldDisableZalviRo(this)) {
                Logger.debug(
                    "ZalviRoService",
                    "Device is in special mode, skip all content portal effects"
                )
                return PortalBinder.getInstance()
            }
            // Unsupported clips get no window. Without consent or permission the scan is not
            // started, but the window is still created so that a drag enter can ask for consent.
            clipData?.let { e ->
                if (ClipDataUtils.isSupported(e)) {
                    App.getContext()?.let { context ->
                        if (permissionAgreed && PermissionHelper.isGranted()) {
                            SessionManager.prepare("ZalviRoService")
                            checkDataValid(e, true)
                            doCheckFileAndEnter(e)
                            StatisticsUtils.reportDragSource(dragPackageInfo, context)
                        }
                        createDragWindow(e, context)
                    }
                }
            }
        }
        return PortalBinder.getInstance()
    }


    override fun onCreate() {
        super.onCreate()
        Logger.debug("ZalviRoService", "onCreate")
        setTheme(R.style.Theme_COUI_Main)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug("ZalviRoService", "onDestroy")
        release()
    }

    /**
     * Returning false means onRebind is not called for later binds.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        return false
    }


    /**
     * Runs on a background thread. It first clears detection state left from the previous drag,
     * then routes the clip. Several items go straight to an immediate check, and a single item
     * with non-simple text is parsed first. Otherwise a uri of file type 4 goes to image analysis
     * and everything else to an immediate check. If anything throws, only a waiting check posted
     * by the caller remains.
     */
    private fun doCheckFileAndEnter(e: ClipData) {
        ThreadUtil.runBackground {
            Logger.debug("ZalviRoService", "doCheckFileAndEnter start")
            try {
                clearCaches()
                ScanEngineUtils.codeTypes.clear()
                AiUtils.imageTypes.clear()
                val oIntentUtils = OIntentUtils
                oIntentUtils.textTypeMap.clear()
                oIntentUtils.tokenBundle.clear()

                if (e == null || e.itemCount <= 0) {
                    Logger.debug(
                        "ZalviRoService",
                        "doCheckFileAndEnter clipData.itemCount =" + e?.itemCount
                    )
                } else {
                    val textContent = e.getItemAt(0).text
                    if (e.itemCount > 1) {
                        checkDataValid(e, false)
                    } else if (textContent != null && !StringUtils.isSimpleText(textContent.toString())) {
                        App.getContext()
                            ?.let { oIntentUtils.parseClipboardText(it, textContent.toString()) }
                        checkDataValid(e, false)
                    } else {
                        val uri = e.getItemAt(0).uri
                        if (uri != null) {
                            val finalClipData: ClipData = e
                            val fileType = ClipDataUtils.getFileType(uri)
                            if (fileType != null && fileType.type == 4) {
                                handleImageType(finalClipData)
                            } else {
                                checkDataValid(finalClipData, false)
                            }
                        } else {
                            checkDataValid(e, false)
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.debug("ZalviRoService", "doCheckFileAndEnter error：${e.message}")
            }
            Logger.debug("ZalviRoService", "doCheckFileAndEnter end")
        }
    }

    /**
     * After consent, a missing permission opens the consent screen with argument 5, but the drag
     * still enters the portal window. Without consent it opens the screen with argument 4 and
     * waits on the consent listener instead of entering.
     */
    private fun doCheckUserKnowAndEnter(data: ClipData) {
        if (permissionAgreed) {
            if (!PermissionHelper.isGranted()) {
                ActivityUtils.startUserKnownActivity(this, 5)
            }
            PortalWindowManager.onDragEnter(this)
        } else {
            Logger.debug("ZalviRoService", "doCheckUserKnowAndEnter")
            ActivityUtils.startUserKnownActivity(this, 4)
            requestPermission(data)
        }
    }

    /**
     * Decodes the single item's image and runs image-type and code detection, and the check runs
     * from the detection callback. A missing context, stream or bitmap, a recycled bitmap or any
     * throwable falls back to an immediate check, so the lists are still refreshed.
     */
    private fun handleImageType(e: ClipData) {
        val uri = e.getItemAt(0).uri
        try {
            val context = App.getContext()
            val inputStream: InputStream? =
                if (context != null) contentResolver.openInputStream(uri) else null
            if (context != null && inputStream != null) {
                inputStream.use { fis ->
                    val bitmap = BitmapFactory.decodeStream(fis)
                    if (bitmap != null) {
                        if (!bitmap.isRecycled()) {
                            Logger.debug("ZalviRoService", "handleImageType getDetectCodeType")
                            AiUtils.detectImageTypes(context, bitmap)
                            ScanEngineUtils.detectCodeType(context, bitmap)  { detected ->
                                checkDataValid(e, false)
                            }
                            bitmap.recycle()
                        } else {
                            Logger.warn("ZalviRoService", "clipdata bitmap is recycled")
                            checkDataValid(e, false)
                        }
                    } else {
                        Logger.warn("ZalviRoService", "clipdata bitmap is null")
                        checkDataValid(e, false)
                    }
                }
            } else {
                checkDataValid(e, false)
            }
        } catch (t: Throwable) {
            Logger.error("ZalviRoService", "handleImageType failed: " + t.message)
            checkDataValid(e, false)
        }
    }

    /**
     * Rechecks privacy and reloads intent data with the application context before the per-drag
     * caches are cleared.
     */
    private fun clearCaches() {
        val applicationContext: Context = applicationContext
        AiUtils.checkPrivacy(applicationContext, true)
        OIntentUtils.refreshIntentData(applicationContext)
    }


    private fun requestPermission(e: ClipData) {
        // Registers at most one listener, which stays until release unregisters it.
        if (permissionListener != null) return
        permissionListener = SharedPrefsUtils.registerAgreeListener(this) { agree ->
            Logger.debug("ZalviRoService", "permissionAgree: $agree")
            permissionAgreed = agree
            // Consent together with permission replays onBind's check, scan and panel start;
            // anything else tears the session down.
            if (agree && PermissionHelper.isGranted()) {
                checkDataValid(e, true)
                doCheckFileAndEnter(e)
                dragWindow?.startPanelView()
            } else {
                release()
            }
        }
    }

    /**
     * Called from onDestroy and on refused consent. The listener is unregistered only when an App
     * context exists. Resetting the flag last lets the next drag run its check again.
     */
    private fun release() {
        Logger.debug("ZalviRoService", "release")
        dragSurfaceControl?.release()
        dragSurfaceControl = null
        App.getContext()?.let {
            SharedPrefsUtils.unregisterListener(it, permissionListener)
            permissionListener = null
        }
        PortalWindowManager.release()
        dragWindow?.onServiceDestroy(true)
        WallpaperColorUtils.releaseWallpaperCache()
        delayedCheckTask?.let { ThreadUtils.getHandler().removeCallbacks(it) }
        delayedCheckTask = null
        isCheckedValid = false
    }
}
