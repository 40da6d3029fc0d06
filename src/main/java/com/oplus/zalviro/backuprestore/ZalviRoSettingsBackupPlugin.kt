/*
 * Serializes the switch state and service list to a JSON string once, in onCreate, and writes that
 * snapshot to a fixed file under the backup root in onBackup. onPreview and onPrepare turn the
 * string into an item count, 1 when it is non-empty and 0 otherwise, and store it in maxCount,
 * which onBackup checks before opening the file. Failures and cancellation are kept in
 * backupResult, errorCode and errorDesc, and onDestroy reports them together with the counts.
 */
package com.oplus.zalviro.backuprestore

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import app.util2.PortalLog
import app.util2.resolvePkgName
import com.google.gson.Gson
import com.oplus.backup.sdk.common.host.BREngineConfig
import com.oplus.backup.sdk.component.BRPluginHandler
import com.oplus.backup.sdk.component.plugin.BackupPlugin
import com.oplus.backup.sdk.host.listener.ProgressHelper
import com.oplus.zalviro.data.ServiceInfo
import com.oplus.zalviro.utils.loadServiceList
import com.oplus.zalviro.utils.loadSwitchState
import java.io.BufferedWriter
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.OutputStreamWriter

/**
 * Backs up the switch state and service list as one JSON item, written to
 * ZalviRo/zalviro.json under the backup root. The item count is 1 when that JSON
 * exists and 0 otherwise.
 */
class ZalviRoSettingsBackupPlugin : BackupPlugin() {
    companion object {
        private const val TAG = "ZalviRoSettingsBackupPlugin"

        private const val BACKUP_FOLDER = "ZalviRo"

        private const val BACKUP_FILE = "zalviro.json"
    }

    /**
     * Set from the JSON snapshot by onPreview and onPrepare; onBackup does nothing while it is 0,
     * so one of them must run first.
     */
    private var maxCount: Int = 0

    private var completeCount: Int = 0

    /**
     * Elapsed-realtime timestamp of the last progress push; because it starts at 0, the first
     * updateProgress call goes through once the device has been up for more than a second.
     */
    private var lastUpdateTime = 0L

    /**
     * JSON snapshot built in onCreate; it stays empty until then.
     */
    private var data: String = ""

    /**
     * Starts at 1; onCancel sets it to 3 and cacheFailedInfo sets it to 2, so whichever of the two
     * happens last decides what onDestroy reports.
     */
    private var backupResult = 1

    private var errorCode: Int = -1

    private var errorDesc: String = ""

    override fun onPreview(extra: Bundle?): Bundle {
        PortalLog.debug(TAG, "onPreview start")
        val previewBundle = Bundle()
        ProgressHelper.putPreviewDataSize(previewBundle, getItemSize().toLong())
        maxCount = getItemMaxCount()
        //update maxCount
        ProgressHelper.putMaxCount(previewBundle, maxCount)
        PortalLog.debug(TAG, "onPreview end [previewBundle:$previewBundle]")
        return previewBundle
    }

    override fun onPause(extra: Bundle?) {

    }

    override fun onContinue(extra: Bundle?) {

    }

    override fun onCancel(extra: Bundle?) {
        backupResult = 3
    }

    override fun onPrepare(extra: Bundle?): Bundle {
        PortalLog.debug(TAG, "onPrepare start")
        val prepareBundle = Bundle()
        maxCount = getItemMaxCount()
        prepareBundle.putInt("max_count", maxCount)
        PortalLog.debug(TAG, "onPrepare end [prepareBundle:$prepareBundle]")
        return prepareBundle
    }

    override fun onBackup(extra: Bundle?) {
        PortalLog.debug(TAG, "onBackup start")
        if (maxCount <= 0) {
          PortalLog.debug(TAG, "maxCount<=0, no need to backup data")
          return
        }
        // The path is backupRootPath/ZalviRo/zalviro.json, the same relative path the restore
        // plugin reads.
        val fd = getFileDescriptor("${getBREngineConfig().backupRootPath}${File.separator}$BACKUP_FOLDER${File.separator}$BACKUP_FILE")
        if (fd == null) {
          cacheFailedInfo(2, "FileDescriptor is null")
          return
        }
        // use closes the writer and the stream under it, which flushes the buffered JSON; an
        // exception from opening, writing or closing is recorded as code -2.
        val result = runCatching {
          BufferedWriter(OutputStreamWriter(FileOutputStream(fd))).use { output ->
            if (backupResult == 3) {
              PortalLog.info(TAG, "backup is canceled, breaking loop")
            } else {
              if (backupItem(output)) {
                completeCount++
                updateProgress()
              }
            }
          }
        }
        result.exceptionOrNull()?.let { cacheFailedInfo(-2, it.message ?: "") }
        PortalLog.debug(TAG, "onBackup end")
    }

    override fun onCreate(context: Context, brPluginHandler: BRPluginHandler, config: BREngineConfig) {
      super.onCreate(context, brPluginHandler, config)
      // Reading here means the backup holds the state as it was when the plugin was created; later
      // changes are not picked up.
      val settingSwitch = getSettingsSwitch()
      val serviceList = getServiceList()
      val brInfo = BRInfo(settingSwitch, serviceList)
      data = Gson().toJson(brInfo)
      PortalLog.debug(TAG, "onCreate")
    }

    override fun onDestroy(extra: Bundle?): Bundle {
        val resultBundle = Bundle().apply {
            ProgressHelper.putBRResult(this, backupResult)
            ProgressHelper.putMaxCount(this, maxCount)
            ProgressHelper.putCompletedCount(this, completeCount)
            if (backupResult == 2) {
                ProgressHelper.putFailedInfo(this, errorCode, "", errorDesc)
            }
        }
        PortalLog.debug(TAG, "onDestroy end [resultBundle$resultBundle]")
        return resultBundle
    }

    private fun getSettingsSwitch(): Int {
      return context.let { it!! }.loadSwitchState()
    }

    private fun getServiceList(): ArrayList<ServiceInfo> {
      val serviceList = context.let { it!! }.loadServiceList()
      // Cloned entries have pkgName replaced by resolvePkgName before serialization; the restore
      // plugin calls restorePkgNames on the list it reads back.
      serviceList.forEach {
          if (it.cloned) {
            it.pkgName = it.pkgName.resolvePkgName()
          }
      }
      PortalLog.debug(TAG, "getServiceList:$serviceList")
      return serviceList
    }

    /**
     * 备份item。
     */
    private fun backupItem(
            writer: BufferedWriter?): Boolean {
      // Returns true only when the whole string was written; a null writer or a write exception
      // records -2 and returns false, so completeCount is not advanced.
      val result = runCatching {
        if (writer != null) {
          writer.write(data)
          true
        } else {
          cacheFailedInfo(-2, "Writer is null")
          false
        }
      }
      result.exceptionOrNull()?.let {
        cacheFailedInfo(-2, it.message ?: "")
      }
      return result.getOrNull() ?: false
    }

    private fun cacheFailedInfo(code: Int, desc: String) {
        backupResult = 2
        errorCode = code
        errorDesc = desc
    }

    private fun getItemMaxCount(): Int {
        return if (data.isNotEmpty()) 1 else 0
    }

    /**
     * Counts UTF-16 characters of the JSON string, not encoded bytes.
     */
    private fun getItemSize(): Long {
        return data.length.toLong()
    }

    private fun updateProgress() {
        val now = SystemClock.elapsedRealtime()
        // Sends at most one push per second: with the last push at 5000 ms, a call at 5600 ms
        // returns early and one at 6000 ms sends.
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
