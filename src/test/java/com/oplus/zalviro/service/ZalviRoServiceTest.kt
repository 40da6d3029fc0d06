/*
 * Exercises the drag service end to end with a DragSession. The session binds the service with a
 * ClipData, moves the drag into the bottom zone of the overlay, and reads the card labels of the
 * panel that appears. Rules come from a local RulesServer fed from a stub JSON file. setUp forces
 * a sync only while service 101 is missing, because DataFusionManager keeps its rule list between
 * tests. Drops are made through session.dropOn, which returns the started intent or null. Each
 * test ends by sending DRAG_ENDED to any open overlay and stopping the server.
 */
package com.oplus.zalviro.service

import android.content.ClipData
import android.content.ClipDescription
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import app.drag.RecommendServiceModel
import app.util2.DragTypeUtils
import app.ids2.StringIds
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
    /**
     * The stub path is resolved against the working directory.
     */
    private val server = RulesServer(File("stubs/rulesserver/rules.json"))

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as App
        Device.setUp(app, *Device.ruleApps.toTypedArray())
        Device.connectToInternet(app)
        // Points the app at the local server, started on Device.rulesPort.
        Device.useRulesServer(app, "http://127.0.0.1:${server.start(Device.rulesPort)}")
        SharedPrefsUtils.saveDeclarationStatus(app, 1)
        Device.grantAllFilesAccess(app)
        // Service 101 serves as the sign that the rules are loaded. Clearing the last sync time
        // makes updateOnlineInfoIfNeeded fetch again, and the test then waits until 101 appears.
        if (DataFusionManager.getRuleList().none { it.serviceId == 101 }) {
            DataFusionManager.clearLastSyncTime()
            DataFusionManager.updateOnlineInfoIfNeeded("test")
            Device.waitFor { DataFusionManager.getRuleList().any { it.serviceId == 101 } }
        }
        session = DragSession(app)
    }

    @After
    fun tearDown() {
        // Ends any drag still open, so its overlay does not carry into the next test.
        session.overlay()?.let { session.send(it, DragEvent.ACTION_DRAG_ENDED, 0f, 0f) }
        server.stop()
    }

    /**
     * Binds with the text, enters the bottom zone, lets 3000 ms of work run so the panel can fill,
     * then returns its card labels in order.
     */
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
        // takeLast checks only the trailing cards, whatever comes before them.
        assertEquals(listOf("拨打电话", "新建联系人", "发送短信"), cards.takeLast(3))
        assertTrue("写邮件" !in cards)
        // The user has agreed, so no notice activity is started.
        assertNull(Shadows.shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theRecognisedKindChoosesThePanelsServices() {
        val cards = dragIntoBottomZone("write to someone@example.com")
        // The service that the recognised e-mail address calls for comes before the generic text services.
        assertEquals(listOf("写邮件", "拨打电话", "新建联系人", "发送短信"), cards.takeLast(4))
    }

    @Test
    fun theSystemsHandlerIsAskedForTheShadowAndDismissesItOnceTheItemIsOverACard() {
        dragIntoBottomZone("call 13800138000")
        // systemHeard records calls made to the system drag handler; so far only the screenshot
        // was asked for.
        assertEquals(listOf("getDragShadowViewScreenShot"), session.systemHeard)
        val overlay = session.overlay()!!
        // The centre of the card with that label; a location event there should dismiss the
        // shadow.
        val (x, y) = session.cardCentre(overlay, "拨打电话")!!
        session.send(overlay, DragEvent.ACTION_DRAG_LOCATION, x, y)
        session.idle(500)
        assertEquals(listOf("getDragShadowViewScreenShot", "dismissDragShadowView"), session.systemHeard)
    }

    private fun launchCount(label: String, clip: ClipData): Int {
        // Reloads the service data for the clip's file types and returns the launch count of the
        // card with that label; first throws if no card has it.
        RecommendServiceModel.loadServiceDataBySort("单个", DragTypeUtils.getFileTypes(clip))
        return RecommendServiceModel.getServiceList().first { it.label == label }.launchCount
    }

    @Test
    fun droppingOnADeepLinkServiceOpensItWithTheLinkAndCountsTheLaunch() {
        val clip = ClipData.newPlainText("drag", "see https://example.com/a?b=1 now")
        dragIntoBottomZone(clip.getItemAt(0).text.toString())
        // The count is read before the drop, so the later assert can expect exactly one more.
        val before = RecommendServiceModel.getServiceList().first { it.label == "打开网页" }.launchCount
        val intent = session.dropOn(session.overlay()!!, clip, "打开网页")!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("browser://open?url=" + Uri.encode("https://example.com/a?b=1"), intent.data.toString())
        assertEquals("com.android.browser", intent.`package`)
        // The drop closes the overlay.
        assertNull(session.overlay())
        assertEquals(before + 1, launchCount("打开网页", clip))
    }

    @Test
    fun aDropOutsideEveryCardStartsNothingAndEndsTheSession() {
        dragIntoBottomZone("call 13800138000")
        // A null label drops outside every card; no activity starts, so dropOn returns null.
        assertNull(session.dropOn(session.overlay()!!, ClipData.newPlainText("drag", "call 13800138000"), null))
        assertNull(session.overlay())
    }

    @Test
    fun anImageDroppedOnTheGalleryIsSavedThere() {
        val uri = Uri.parse("content://com.example.gallery/images/qr.png")
        // Reads of this content URI are served from a local PNG file.
        Shadows.shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { File("src/test/resources/qr.png").inputStream() }
        val clip = ClipData(ClipDescription("image", arrayOf("image/png")), ClipData.Item(uri))
        session.bind(clip)
        val overlay = session.overlay()!!
        session.enterBottomZone(overlay, clip)
        session.idle(3000)
        val gallery = app.getString(StringIds.create_gallery)
        // Saving to the gallery starts no activity, so dropOn returns null.
        assertNull(session.dropOn(overlay, clip, gallery))
        // single() requires that the drop made exactly one insert.
        val saved = Shadows.shadowOf(app.contentResolver).insertStatements.single().contentValues
        // The PNG input is stored as image/jpeg.
        assertEquals("image/jpeg", saved.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals(listOf(app.getString(StringIds.saved_to_gallery)), session.toasts)
    }

    @Test
    fun aUserWhoHasNotAgreedGetsTheNoticeInsteadOfThePanel() {
        // Status 0 means not yet agreed.
        SharedPrefsUtils.saveDeclarationStatus(app, 0)
        val cards = dragIntoBottomZone("call 13800138000")
        val started = Shadows.shadowOf(app).nextStartedActivity
        assertEquals(UserKnownActivity::class.java.name, started.component?.className)
        assertTrue(cards.isEmpty())
    }

    @Test
    fun withEveryEntrySwitchedOffNothingShowsButTheBinderIsReturned() {
        // Both the app's own switch and the global switch are turned off.
        SharedPrefsUtils.setSwitchState(app, 0)
        android.provider.Settings.Global.putInt(app.contentResolver, "speechassist_total_switch_status", 0)
        val service = session.bind(ClipData.newPlainText("drag", "call 13800138000"))
        assertNotNull(service)
        // The binder is still returned even though no overlay is shown.
        assertTrue(session.binderReturned)
        assertNull(session.overlay())
    }
}
