/*
 * Reads the JSON written by the backup plugin during onPrepare, derives a 0-or-1 item count from
 * it, and in onRestore parses it and saves the service list and switch state through the context.
 * content and maxCount carry data from onPrepare to onRestore, so onPrepare must run first.
 * Failures and cancellation set restoreResult, errorCode and errorDesc, which onDestroy reports
 * together with the counts.
 */
package com.oplus.zalviro.backuprestore

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import app.service.restorePkgNames
import app.util2.PortalLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oplus.backup.sdk.common.host.BREngineConfig
import com.oplus.backup.sdk.component.BRPluginHandler
import com.oplus.backup.sdk.component.plugin.RestorePlugin
import com.oplus.backup.sdk.host.listener.ProgressHelper
import com.oplus.zalviro.data.ServiceInfo
import com.oplus.zalviro.utils.saveServiceList
import com.oplus.zalviro.utils.saveSwitchState
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * Restores the single JSON item from ZalviRo/zalviro.json under the restore root, the
 * same relative path the backup plugin writes.
 */
class ZalviRoSettingsRestorePlugin : RestorePlugin() {
    companion object {
        private const val TAG = "ZalviRoSettingsRestorePlugin"

        private const val RESTORE_FOLDER = "ZalviRo"
        private const val RESTORE_FILE = "zalviro.json"
    }

    /**
     * Starts at 1; onCancel sets it to 3 and cacheFailedInfo sets it to 2.
     */
    private var restoreResult: Int = 1

    private var errorCode: Int = -1

    private var errorDesc: String = ""

    /**
     * Assigned only by a successful read in onPrepare; onRestore reads it only when maxCount is
     * above 0, which needs that read to have happened.
     */
    private lateinit var content: String

    private var maxCount: Int = 0

    private var completeCount: Int = 0

    private var lastUpdateTime = 0L

    override fun onPreview(bundle: Bundle): Bundle {
      return Bundle()
    }

    override fun onPause(bundle: Bundle) {

    }

    override fun onContinue(bundle: Bundle) {

    }

    override fun onCancel(bundle: Bundle) {
        restoreResult = 3
    }

    override fun onPrepare(bundle: Bundle): Bundle {
        PortalLog.debug(TAG, "onPrepare start")
        // If no descriptor is returned, code 2 is recorded and maxCount stays 0.
        val fd = getFileDescriptor("${getBREngineConfig().restoreRootPath}${File.separator}$RESTORE_FOLDER${File.separator}$RESTORE_FILE")
        if (fd != null) {
          runCatching {
            BufferedReader(InputStreamReader(FileInputStream(fd))).use { reader ->
              content = reader.readText()
            }
            PortalLog.info(TAG, "content:$content")
            // Whitespace-only content counts as no item, so onRestore returns without touching the
            // stored settings.
            maxCount = if (content.isBlank()) 0 else 1
          }.exceptionOrNull()?.let {
            cacheFailedInfo(-3, it.message ?: "")
          }
        } else {
          cacheFailedInfo(2, "FileDescriptor is null")
        }
        val prepareBundle = Bundle()
        prepareBundle.putInt("max_count", maxCount)
        PortalLog.debug(TAG, "onPrepare end [prepareBundle:$prepareBundle]")
        return prepareBundle
    }

    override fun onRestore(bundle: Bundle) {
        PortalLog.debug(TAG, "onRestore start")
        // Also reached after any failure in onPrepare, since maxCount stays 0 in that case.
        if (maxCount <= 0) {
          PortalLog.debug(TAG, "maxCount<=0, 没有需要恢复的条目")
          return
        }

        if (restoreResult == 3) {
          PortalLog.info(TAG, "restore is canceled, return")
          return
        }

        if (restoreItem(content)) {
          completeCount++
        }
        // Runs even when the item failed, so a progress push with completeCount 0 can still be
        // sent.
        updateProgress()

        PortalLog.debug(TAG, "onRestore end")
    }

    override fun onCreate(context: Context, brPluginHandler: BRPluginHandler, config: BREngineConfig) {
      super.onCreate(context, brPluginHandler, config)
      PortalLog.debug(TAG, "onCreate:$config")
    }

    override fun onDestroy(bundle: Bundle): Bundle {
        val resultBundle = Bundle().apply {
            ProgressHelper.putBRResult(this, restoreResult)
            ProgressHelper.putMaxCount(this, maxCount)
            ProgressHelper.putCompletedCount(this, completeCount)
            if(restoreResult == 2){
                ProgressHelper.putFailedInfo(this, errorCode, "", errorDesc)
            }
        }
        PortalLog.debug(TAG, "onDestroy end [resultBundle$resultBundle]")
        return resultBundle
    }

    private fun parseData(content: String): BRInfo {
      // The TypeToken gives Gson the full BRInfo type; malformed JSON throws, and restoreItem
      // records that as -3.
      return Gson().fromJson<BRInfo>(content, object : TypeToken<BRInfo>() {}.type)
    }

    private fun restoreItem(content: String): Boolean {
      // Blank content is reported as failure -3 rather than being treated as nothing to restore.
      if (content.isBlank()) {
        cacheFailedInfo(-3, "Restore data is empty")
        return false
      }
      val result = runCatching {
        val brInfo = parseData(content)
        // && runs setServiceList first and calls setSettingsSwitch only if that returned true;
        // both return true, so both are saved in that order.
        setServiceList(brInfo.serviceList) && setSettingsSwitch(brInfo.settingsSwitch)
      }
      result.exceptionOrNull()?.let {
        cacheFailedInfo(-3, it.message ?: "")
      }
      return result.getOrNull() ?: false
    }

    private fun setSettingsSwitch(settingsSwitch: Int): Boolean {
      context.let { it!! }.saveSwitchState(settingsSwitch)
      return true
    }

    private fun setServiceList(serviceList: ArrayList<ServiceInfo>): Boolean {
      PortalLog.debug(TAG, "setServiceList: $serviceList")
      // An empty list is not saved, so whatever list is already stored stays in place.
      if (serviceList.isNotEmpty()) {
        serviceList.restorePkgNames()
        PortalLog.debug(TAG, "setServiceList new: $serviceList")
        context.let { it!! }.saveServiceList(serviceList)
      }
      return true
    }

    private fun cacheFailedInfo(code: Int, desc: String) {
        restoreResult = 2
        errorCode = code
        errorDesc = desc
    }

    private fun updateProgress() {
        val now = SystemClock.elapsedRealtime()
        // Same one-second limit as the backup plugin: a call 400 ms after the last push sends
        // nothing.
        if (now - lastUpdateTime < 1000) {
            return // 未满1秒，不更新
        }
        val progressBundle = Bundle()
        ProgressHelper.putMaxCount(progressBundle, maxCount)
        ProgressHelper.putCompletedCount(progressBundle, completeCount)
        getPluginHandler().updateProgress(progressBundle)
        lastUpdateTime = now
    }
}
