/*
 * Checks how JumpUtils picks a jump kind for a service and how it builds the launch intent for
 * each kind from dropped ClipData. JumpUtils reads OIntentUtils.textTypeMap and tokenBundle, so
 * setUp empties the map and installs a fresh bundle. Each test then writes in just the values its
 * jump should find. The kinds checked are 1 for a token, 2 for a deep link, 3 for an action and 0
 * for none.
 */
package app.util2

import ai.detection.OIntentUtils
import android.content.ClipData
import android.content.ClipDescription
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.oplus.zalviro.data.ServiceInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The intent that each kind of jump builds for a drop. */
@RunWith(RobolectricTestRunner::class)
class JumpUtilsTest {
    /**
     * Plain text holding both a phone number and a URL. The tests choose which part is used by the
     * textTypeMap entry they set.
     */
    private val text = ClipData.newPlainText("drag", "call 13800138000 or see https://example.com/a")

    @Before
    fun setUp() {
        OIntentUtils.textTypeMap.clear()
        OIntentUtils.tokenBundle = Bundle()
    }

    @Test
    fun theJumpTypeIsTokenThenDeepLinkThenAction() {
        val service = ServiceInfo(pkgName = "com.example.app", deepLink = "app://open?q=", action = Intent.ACTION_SEND)
        // With no token app in the bundle, the deep link wins over the action.
        assertEquals(2, JumpUtils.getJumpType(service))
        OIntentUtils.tokenBundle.putString("appName", "com.example.app")
        // Once tokenBundle names the service's package, the token jump wins over the deep link.
        assertEquals(1, JumpUtils.getJumpType(service))
        assertEquals(3, JumpUtils.getJumpType(ServiceInfo(pkgName = "com.other", action = Intent.ACTION_SEND)))
        // A service with no deep link and no action, or no service at all, gives 0.
        assertEquals(0, JumpUtils.getJumpType(ServiceInfo(pkgName = "com.other")))
        assertEquals(0, JumpUtils.getJumpType(null))
    }

    @Test
    fun aDeepLinkCarriesTheRecognisedPartOrTheEncodedUri() {
        val web = ServiceInfo(pkgName = "com.android.browser", serviceIdentifyValue = "网页链接")
        OIntentUtils.textTypeMap["WEB_URL"] = "https://example.com/a"
        // The flags argument "0x8000" is read as a hex number.
        val intent = JumpUtils.createDeepLinkJumpIntent(web, text, "browser://open?url=", "com.android.browser", false, "0x8000")
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Only the recognised WEB_URL value is encoded onto the deep link, not the whole dropped
        // text.
        assertEquals("browser://open?url=" + Uri.encode("https://example.com/a"), intent.data.toString())
        assertEquals("com.android.browser", intent.`package`)
        // The parsed extra flag is ORed with NEW_TASK and the read-URI grant.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION or 0x8000, intent.flags)

        val image = ClipData(ClipDescription("image", arrayOf("image/png")), ClipData.Item(Uri.parse("content://media/1")))
        val forImage = JumpUtils.createDeepLinkJumpIntent(web, image, "viewer://show?u=", "com.viewer", false, "")
        // For an image clip, the item's encoded URI follows the deep link prefix.
        assertEquals("viewer://show?u=" + Uri.encode("content://media/1"), forImage.data.toString())
    }

    @Test
    fun anActionJumpSendsTheTextOrTheFiles() {
        // A dial takes the recognised number as its data.
        OIntentUtils.textTypeMap["PHONE"] = "13800138000"
        val dialer = ServiceInfo(pkgName = "com.android.dialer", serviceIdentifyValue = "电话号码")
        // The dial data is a tel: URI built from the recognised PHONE value, and the same value is
        // also put in EXTRA_TEXT.
        val dial = JumpUtils.createActionJumpIntent(dialer, text, "com.android.dialer", Intent.ACTION_DIAL, null, null, false, "0", "")
        assertEquals(Uri.parse("tel:13800138000"), dial.data)
        assertEquals("13800138000", dial.getStringExtra(Intent.EXTRA_TEXT))

        // The text goes under the service's own key, as text to process when it asks for that.
        val notes = ServiceInfo(pkgName = "com.example.notes")
        val process = JumpUtils.createActionJumpIntent(notes, text, "com.example.notes", Intent.ACTION_SEND, "com.example.notes.Edit", "note_text", false, "1", "")
        assertEquals(Intent.ACTION_SEND, process.action)
        // The given class name becomes the explicit component.
        assertEquals("com.example.notes.Edit", process.component?.className)
        assertEquals(text.getItemAt(0).text.toString(), process.getStringExtra("note_text"))
        assertNull(process.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(text.getItemAt(0).text.toString(), process.getStringExtra(Intent.EXTRA_PROCESS_TEXT))
        // A text send is typed text/plain.
        assertEquals("text/plain", process.type)

        // Several files go as one stream list.
        val files = ClipData(ClipDescription("files", arrayOf("image/png")), ClipData.Item(Uri.parse("content://media/1")))
        files.addItem(ClipData.Item(Uri.parse("content://media/2")))
        // Two URIs turn ACTION_SEND into ACTION_SEND_MULTIPLE, and both go in order into one
        // EXTRA_STREAM list.
        val send = JumpUtils.createActionJumpIntent(notes, files, "com.example.notes", Intent.ACTION_SEND, null, null, false, "0", "")
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals(listOf(Uri.parse("content://media/1"), Uri.parse("content://media/2")),
            send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun aTokenJumpOpensTheTokensDeepLink() {
        OIntentUtils.tokenBundle.putString("deeplink", "shop://token/AB12")
        // The result may be null, so the test forces it. Here the bundle's deeplink becomes the
        // intent data.
        val intent = JumpUtils.createTokenJumpIntent("com.example.shop", "")!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("shop://token/AB12", intent.data.toString())
        assertEquals("com.example.shop", intent.`package`)
    }
}
