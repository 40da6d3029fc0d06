/*
 * Tests syncing service rules from a local RulesServer stub into the Room database. It also covers
 * ranking the phone services by how often they were dropped on, sync throttling, the fallback to
 * built-in rules, and the version 1 to 2 migration. setUp installs the rule apps, connects the
 * device, empties the rule table and clears DataFusionManager's sync time and caches. It also
 * nulls two of its private fields, so each test starts like a new process. sync starts an update
 * and waits until rules are readable, returning the code the callback gave.
 */
package app.zalviro

import android.content.ClipData
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.migration.Migration
import app.drag.RecommendServiceModel
import app.util2.DragTypeUtils
import com.oplus.zalviro.application.App
import com.oplus.zalviro.permanent.repository.database.AppDataBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rulesserver.RulesServer
import start.Device
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RulesSyncTest {
    private lateinit var app: App
    /**
     * Serves the rules from the stub JSON file. tearDown stops it after each test.
     */
    private val server = RulesServer(File("stubs/rulesserver/rules.json"))

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as App
        Device.setUp(app, *Device.ruleApps.toTypedArray())
        Device.connectToInternet(app)
        AppDataBase.getInstance().ruleDao.deleteAll()
        DataFusionManager.clearLastSyncTime()
        DataFusionManager.clearAll()
        // A new process: what the last one learnt from the server is gone.
        listOf("serviceHash", "lastLanguage").forEach {
            // Reflection sets the serviceHash and lastLanguage fields of the DataFusionManager
            // object to null.
            DataFusionManager::class.java.getDeclaredField(it).apply { isAccessible = true }.set(DataFusionManager, null)
        }
    }

    @After
    fun tearDown() = server.stop()

    private fun sync(): Int {
        // Stays -1 if the callback has not run by the time the wait ends.
        var code = -1
        DataFusionManager.updateOnlineInfoIfNeeded("test") { code = it }
        // Blocks until getRuleList is non-empty. When rules are already there, as in a throttled
        // sync, it returns at once.
        Device.waitFor { DataFusionManager.getRuleList().isNotEmpty() }
        return code
    }

    private fun servicesForPhoneText(): List<String> {
        DragTypeUtils.recommendedTypes.clear()
        // recommendedTypes is cleared first, so only this phone-number drop decides the service
        // list.
        RecommendServiceModel.loadServiceDataBySort("单个", DragTypeUtils.getFileTypes(ClipData.newPlainText("drag", "13800138000")))
        return RecommendServiceModel.getServiceList().map { it.label }
    }

    @Test
    fun syncsTheRulesAndRanksServicesByHowOftenTheyWereDroppedOn() {
        Device.useRulesServer(app, "http://127.0.0.1:${server.start(Device.rulesPort)}")
        assertEquals(DataFusionManager.getSuccessCode(), sync())
        // Sorting the stored labels into a fixed order keeps the check independent of database row
        // order.
        assertEquals(listOf("拨打电话", "新建联系人", "发送短信", "打开网页", "写邮件"),
            AppDataBase.getInstance().ruleDao.getAllRules().map { it.label }.sortedBy { listOf("拨打电话", "新建联系人", "发送短信", "打开网页", "写邮件").indexOf(it) })
        val first = servicesForPhoneText()
        // The three phone services come last, in this order, before any drop has counted.
        assertEquals(listOf("拨打电话", "新建联系人", "发送短信"), first.takeLast(3))

        // Two drops onto 发送短信 raise its count, and it moves ahead of the other two.
        repeat(2) { RecommendServiceModel.dragToServiceChange(RecommendServiceModel.getServiceList().first { it.label == "发送短信" }) }
        assertEquals(listOf("发送短信", "拨打电话", "新建联系人"), servicesForPhoneText().takeLast(3))

        // The server goes away: the stored rules serve.
        server.stop()
        DataFusionManager.clearAll()
        // With the server stopped and the caches cleared, the five stored rules with ids 101 to
        // 105 are still returned.
        assertEquals(5, DataFusionManager.getAllRecommendedData().count { it.serviceId in 101..105 })
    }

    @Test
    fun throttlesSyncsAndKeepsTheRulesWhenTheServerHasNoChange() {
        Device.useRulesServer(app, "http://127.0.0.1:${server.start(Device.rulesPort)}")
        sync()
        // Within 12 hours and in the same language, no new sync.
        assertEquals(DataFusionManager.getFrequencyLimitCode(), sync())

        // The same rules again: the server says "no change", the stored rules stay.
        DataFusionManager.clearLastSyncTime()
        DataFusionManager.clearAll()
        // Clearing the sync time and caches lets the next sync reach the server, which still has
        // the same rules.
        assertEquals(DataFusionManager.getSuccessCode(), sync())
        // The reply counts as a sync: its time is stored.
        Device.waitFor { SharedPrefsManager.getTimeByKey(DataFusionManager.KEY_DRAG_SERVICE_TIME) != 0L }
        assertEquals(5, AppDataBase.getInstance().ruleDao.getAllRules().size)
        // Asks the stub what it answers to the hash the app stored under drag_service_hash.
        assertTrue(server.reply(app.getSharedPreferences("edge_panel_prefs", 0).getString("drag_service_hash", null)).contains("-1300"))
        assertEquals(DataFusionManager.getFrequencyLimitCode(), sync())
    }

    @Test
    fun withNoStoredRulesAndNoServerTheBuiltInRulesServe() {
        Device.useRulesServer(app, null)
        val rules = DataFusionManager.getAllRecommendedData()
        // With no server URL and an empty rule table, the recommended data is the local rules, in
        // the same order of service ids.
        assertEquals(DataFusionManager.getLocalRules().map { it.serviceId }, rules.map { it.serviceId })
        assertTrue(rules.isNotEmpty())
    }

    @Test
    fun theDeclaredMigrationKeepsAVersionOneDatabase() {
        val file = app.getDatabasePath("migrate.db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `launch_count_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` INTEGER, `appPackage` TEXT, `timestamp` INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE `drag_and_drop_rule_info` (`finalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `serviceName` TEXT, `serviceNameTranslated` TEXT, `manyApp` INTEGER, `basicContentList` TEXT, `serviceConditionBean` TEXT, `onlineStatus` TEXT)")
            db.execSQL("CREATE TABLE `recommended_rule_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` INTEGER, `appPackage` TEXT, `appName` TEXT, `action` TEXT, `deeplink` TEXT, `componenType` TEXT, `extraMap` TEXT, `label` TEXT, `translateLabel` TEXT, `supportType` TEXT, `serviceType` TEXT, `serviceIdentifyValue` TEXT, `number` TEXT, `manyApp` INTEGER, `sort` TEXT, `extra` TEXT, `launchCount` INTEGER, `updateTime` INTEGER)")
            db.execSQL("INSERT INTO launch_count_info (serviceId, appPackage, timestamp) VALUES (101, 'com.android.dialer', 42)")
            db.version = 1
        }
        // migration1To2 is a private static field, so it is read by reflection.
        val migration = AppDataBase::class.java.getDeclaredField("migration1To2").apply { isAccessible = true }.get(null) as Migration
        val db = Room.databaseBuilder(app, AppDataBase::class.java, "migrate.db").allowMainThreadQueries().addMigrations(migration).build()
        // Opening the database with the migration keeps the launch row, and its time 42 is read
        // back.
        assertEquals(42L, db.launchCountDao.getLatestLaunchTime(101, "com.android.dialer"))
        // The file's schema version is 2 after the open.
        assertEquals(2, db.openHelper.readableDatabase.version)
        db.close()
    }
}
