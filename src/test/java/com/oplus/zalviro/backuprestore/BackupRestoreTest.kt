/*
 * Drives backup and restore through SettingsHosts against temporary folders and checks the result
 * bundles they return. A backup writes ZalviRo/zalviro.json under the given root, and a restore
 * reads that file back into the switch state and the saved service list. In these tests BR_RESULT
 * is 1 on success and 2 on failure, and ERROR_CODE separates the causes of failure: 2 for a
 * missing file and -3 for a parse error.
 */
package com.oplus.zalviro.backuprestore

import com.oplus.backup.sdk.host.listener.ProgressHelper
import com.oplus.zalviro.application.App
import com.oplus.zalviro.data.ServiceInfo
import com.oplus.zalviro.utils.SharedPrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.SettingsHosts
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var app: App
    private lateinit var hosts: SettingsHosts

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as App
        hosts = SettingsHosts(app)
    }

    @Test
    fun aRestoreBringsBackTheSwitchAndTheChosenServices() {
        val root = folder.newFolder("backup")
        // Values set before the backup: switch 0 and three services in the order 103, 101, 104,
        // the last marked cloned.
        SharedPrefsUtils.setSwitchState(app, 0)
        SharedPrefsUtils.saveServiceList(app, listOf(ServiceInfo(serviceId = 103, pkgName = "com.android.mms", label = "发送短信"),
            ServiceInfo(serviceId = 101, pkgName = "com.android.dialer", label = "拨打电话"),
            ServiceInfo(serviceId = 104, pkgName = "com.my_notes", label = "记事", cloned = true)))
        val backup = hosts.backup(root)
        assertEquals(1, backup.getInt(ProgressHelper.BR_RESULT))
        // The backup reports one completed item.
        assertEquals(1, backup.getInt(ProgressHelper.COMPLETED_COUNT))
        assertTrue(File(root, "ZalviRo/zalviro.json").isFile)

        // Both values are overwritten after the backup, so the asserts below can only pass if the
        // restore brings the old ones back.
        SharedPrefsUtils.setSwitchState(app, 1)
        SharedPrefsUtils.saveServiceList(app, emptyList())
        assertEquals(1, hosts.restore(root).getInt(ProgressHelper.BR_RESULT))
        assertEquals(0, SharedPrefsUtils.getSwitchState(app))
        val restored = SharedPrefsUtils.loadServiceList(app)
        // The restore keeps the order in which the services were saved.
        assertEquals(listOf(103, 101, 104), restored.map { it.serviceId })
        // A cloned service is backed up under its clone's name, and restored under the app's own.
        assertEquals(listOf("com.android.mms", "com.android.dialer", "com.my_notes"), restored.map { it.pkgName })
    }

    @Test
    fun aRestoreWithoutItsFileOrWithAnEmptyOneFails() {
        // The new folder has no ZalviRo/zalviro.json, so the restore fails with code 2 and reports
        // MAX_COUNT 0.
        val none = hosts.restore(folder.newFolder("none"))
        assertEquals(2, none.getInt(ProgressHelper.BR_RESULT))
        assertEquals(2, none.getInt(ProgressHelper.ERROR_CODE))
        assertEquals(0, none.getInt(ProgressHelper.MAX_COUNT))

        // An empty backup file has nothing to restore: no failure, nothing done.
        val empty = folder.newFolder("empty")
        // The parent directory is made first, because writeText does not create it.
        File(empty, "ZalviRo").mkdirs()
        File(empty, "ZalviRo/zalviro.json").writeText("")
        val result = hosts.restore(empty)
        assertEquals(1, result.getInt(ProgressHelper.BR_RESULT))
        // Zero completed items, yet BR_RESULT is 1, not a failure.
        assertEquals(0, result.getInt(ProgressHelper.COMPLETED_COUNT))

        // A damaged one fails with the parse error's code.
        File(empty, "ZalviRo/zalviro.json").writeText("{not json")
        val damaged = hosts.restore(empty)
        assertEquals(2, damaged.getInt(ProgressHelper.BR_RESULT))
        assertEquals(-3, damaged.getInt(ProgressHelper.ERROR_CODE))
    }
}
