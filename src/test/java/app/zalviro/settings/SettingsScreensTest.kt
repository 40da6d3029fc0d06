/*
 * Drives the settings screens through the SettingsScreens helper. It covers the main screen's
 * portal switch and links, the gate on the custom screen, filling and reordering the custom slots,
 * and sorting the service list. setUp installs the rule apps, stores declaration status 1, grants
 * all-files access and syncs rules from a local RulesServer stub, so services exist to pick.
 * started pops the next started activity, so null means nothing was started since the last call.
 * ShadowStorageEnvironment replaces the storage environment for every test.
 */
package app.zalviro.settings

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import app.drag.RecommendServiceModel
import app.ids2.StringIds
import app.zalviro.DataFusionManager
import com.oplus.zalviro.application.App
import com.oplus.zalviro.notice.PrivacyPolicyActivity
import com.oplus.zalviro.settings.activity.CustomActivity
import com.oplus.zalviro.utils.SharedPrefsUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rulesserver.RulesServer
import start.Device
import start.SettingsScreens
import start.ShadowStorageEnvironment
import ui.AgreementDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowStorageEnvironment::class])
class SettingsScreensTest {
    private lateinit var app: App
    private lateinit var screens: SettingsScreens
    private val server = RulesServer(File("stubs/rulesserver/rules.json"))

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as App
        Device.setUp(app, *Device.ruleApps.toTypedArray())
        SharedPrefsUtils.saveDeclarationStatus(app, 1)
        Device.grantAllFilesAccess(app)
        screens = SettingsScreens(app)
        DataFusionManager.clearLastSyncTime()
        // The rules come from the stub server, so the services named below exist when the screens
        // open.
        Device.syncRules(app, "http://127.0.0.1:${server.start(Device.rulesPort)}", "settings")
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Each call consumes one started intent, so the next call sees only later starts.
     */
    private fun started() = Shadows.shadowOf(app).nextStartedActivity

    @Test
    fun theMainScreenSwitchesThePortalAndOpensItsPages() {
        val main = screens.openMain().get()
        // Each row reads as "title | summary". The custom row says "Not added" while no service is
        // chosen.
        assertEquals(listOf("Content portal | on", "Custom services | Not added"), screens.rows(main).take(2))

        // Tapping the switch row stores state 0 and disables the custom row. A second tap stores 1
        // and enables it again.
        screens.tapRow(main, "switch_off")
        assertEquals(0, SharedPrefsUtils.getSwitchState(app))
        assertFalse(screens.row<Preference>(main, "custom_application").isEnabled)
        screens.tapRow(main, "switch_off")
        assertEquals(1, SharedPrefsUtils.getSwitchState(app))
        assertTrue(screens.row<Preference>(main, "custom_application").isEnabled)

        screens.tapRow(main, "content_drag")
        // The drag row opens by action, and the privacy row by an explicit component.
        assertEquals("oplus.intent.action.settings.ViewDrag", started().action)
        screens.tapRow(main, "privacy")
        assertEquals(PrivacyPolicyActivity::class.java.name, started().component?.className)
    }

    @Test
    fun theCustomScreenOpensOnlyAfterTheStatementAndFileAccess() {
        // Statement not agreed: the statement comes first, and agreeing asks for file access.
        SharedPrefsUtils.saveDeclarationStatus(app, 2)
        Device.grantAllFilesAccess(app, false)
        val main = screens.openMain().get()
        screens.tapRow(main, "custom_application")
        assertNull(started())
        // Agrees through the last agreement dialog still showing. idle(100) lets the work that
        // follows run.
        ShadowDialog.getShownDialogs().filterIsInstance<AgreementDialog>().last { it.isShowing }.agreeButton.performClick()
        screens.idle(100)
        assertEquals(1, SharedPrefsUtils.getDeclarationStatus(app))
        // Agreeing stores status 1 and shows a file-access dialog, and the custom screen is still
        // not started.
        val fileAccess = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing }
        assertNull(started())

        // With file access, the same row opens the custom screen.
        fileAccess.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Device.grantAllFilesAccess(app)
        screens.tapRow(main, "custom_application")
        assertEquals(CustomActivity::class.java.name, started().component?.className)
    }

    @Test
    fun theCustomScreenFillsReordersAndSavesTheChosenServices() {
        val custom = screens.openCustom().get()
        // The custom screen has five slots, all empty at first.
        assertEquals(List(5) { "Not added" }, screens.slots(custom))
        screens.add(custom, "拨打电话")
        screens.add(custom, "新建联系人")
        // Moving 新建联系人 to slot 0 changes the saved order too.
        screens.moveSlot(custom, "新建联系人", 0)
        assertEquals(listOf("新建联系人", "拨打电话"), screens.saved())
        // The panel reads the chosen services back in the chosen order.
        val panel = screens.panel("13800138000")
        assertTrue(panel.indexOf("新建联系人") < panel.indexOf("拨打电话"))

        // A tap on a slot takes its service out; a sixth service does not fit.
        screens.remove(custom, "新建联系人")
        assertEquals(listOf("拨打电话"), screens.saved())
        listOf("新建联系人", "打开网页", "发送短信", "写邮件").forEach { screens.add(custom, it) }
        // After the removal, four adds fill all five slots.
        assertEquals(5, screens.saved().size)
        // The sixth service is refused: the saved list stays the same and a toast explains why.
        screens.add(custom, "Save to gallery")
        assertEquals(listOf("拨打电话", "新建联系人", "打开网页", "发送短信", "写邮件"), screens.saved())
        assertEquals(app.getString(StringIds.custom_application_toast_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theServicesSortByLaunchCountAndByNameEitherWay() {
        // 写邮件 is launched more often than any other service.
        val services = RecommendServiceModel.getAllServiceDataDistinctByAppPackage(true, false)
        // Drops onto 写邮件 one more time than the highest launch count, so it ends up first by
        // count.
        repeat(services.maxOf { it.launchCount } + 1) { RecommendServiceModel.dragToServiceChange(services.first { it.label == "写邮件" }) }
        val custom = screens.openCustom().get()

        screens.sortBy(custom, 0)
        assertEquals("写邮件", screens.services(custom).first())
        // The same option again turns the order round.
        screens.sortBy(custom, 0)
        assertEquals("写邮件", screens.services(custom).last())
        // By name: the pinyin of the apps' names (电话, 联系人, 浏览器, 信息, 邮件).
        screens.sortBy(custom, 1)
        assertEquals(listOf("拨打电话", "新建联系人", "打开网页", "发送短信"), screens.services(custom).take(4))
        assertEquals("写邮件", screens.services(custom).last())
        // The name sort, index 1, is saved as the last choice.
        assertEquals(1, SharedPrefsUtils.getSortTypeIndex(app))
    }
}
