package com.oplus.zalviro.service

import android.content.ClipData
import android.view.DragEvent
import app.zalviro.DataFusionManager
import com.oplus.zalviro.application.App
import com.oplus.zalviro.settings.activity.UserKnownActivity
import com.oplus.zalviro.utils.SharedPrefsUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import rulesserver.RulesServer
import start.Device
import start.DragSession
import start.ShadowStorageEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowStorageEnvironment::class])
class ZalviRoServiceTest {
    private lateinit var app: App
    private lateinit var session: DragSession
    private val server = RulesServer(File("stubs/rulesserver/rules.json"))

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as App
        Device.setUp(app, *Device.ruleApps.toTypedArray())
        Device.connectToInternet(app)
        Device.useRulesServer(app, "http://127.0.0.1:${server.start(Device.rulesPort)}")
        SharedPrefsUtils.saveDeclarationStatus(app, 1)
        Device.grantAllFilesAccess(app)
        if (DataFusionManager.getRuleList().none { it.serviceId == 101 }) {
            DataFusionManager.clearLastSyncTime()
            DataFusionManager.updateOnlineInfoIfNeeded("test")
            Device.waitFor { DataFusionManager.getRuleList().any { it.serviceId == 101 } }
        }
        session = DragSession(app)
    }

    @After
    fun tearDown() {
        session.overlay()?.let { session.send(it, DragEvent.ACTION_DRAG_ENDED, 0f, 0f) }
        server.stop()
    }

    private fun dragIntoBottomZone(text: String): List<String> {
        val clip = ClipData.newPlainText("drag", text)
        session.bind(clip)
        val overlay = session.overlay()!!
        session.enterBottomZone(overlay, clip)
        session.idle(3000)
        return session.panelCards(overlay)
    }

    @Test
    fun aDraggedPhoneNumberShowsThePanelWithThePhoneServices() {
        val cards = dragIntoBottomZone("call 13800138000")
        assertTrue(session.binderReturned)
        assertEquals(listOf("拨打电话", "新建联系人", "发送短信"), cards.takeLast(3))
        assertTrue("写邮件" !in cards)
        assertNull(Shadows.shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theRecognisedKindChoosesThePanelsServices() {
        val cards = dragIntoBottomZone("write to someone@example.com")
        // The service that the recognised e-mail address calls for comes before the generic text services.
        assertEquals(listOf("写邮件", "拨打电话", "新建联系人", "发送短信"), cards.takeLast(4))
    }

    @Test
    fun aUserWhoHasNotAgreedGetsTheNoticeInsteadOfThePanel() {
        SharedPrefsUtils.saveDeclarationStatus(app, 0)
        val cards = dragIntoBottomZone("call 13800138000")
        val started = Shadows.shadowOf(app).nextStartedActivity
        assertEquals(UserKnownActivity::class.java.name, started.component?.className)
        assertTrue(cards.isEmpty())
    }

    @Test
    fun withEveryEntrySwitchedOffNothingShowsButTheBinderIsReturned() {
        SharedPrefsUtils.setSwitchState(app, 0)
        android.provider.Settings.Global.putInt(app.contentResolver, "speechassist_total_switch_status", 0)
        val service = session.bind(ClipData.newPlainText("drag", "call 13800138000"))
        assertNotNull(service)
        assertTrue(session.binderReturned)
        assertNull(session.overlay())
    }
}
