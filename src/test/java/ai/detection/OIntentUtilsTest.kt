/*
 * Runs OIntentUtils.getTextIntents on dragged texts in the real App. It checks the type-to-value
 * entries left in textTypeMap and the labels DragTypeUtils derives from them. A share token is
 * resolved through EntranceProvider, which the test registers under its authority, and the result
 * lands in tokenBundle. setUp calls init and then clears the map, because the map keeps entries
 * from earlier calls.
 */
package ai.detection

import android.content.pm.ProviderInfo
import app.util2.DragTypeUtils
import com.oplus.zalviro.application.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import textintent.EntranceProvider

@RunWith(RobolectricTestRunner::class)
class OIntentUtilsTest {
    private lateinit var app: App

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as App
        OIntentUtils.init(app)
        OIntentUtils.textTypeMap.clear()
    }

    @Test
    fun recognisesWhatADraggedTextHoldsAndLabelsIt() {
        OIntentUtils.getTextIntents(app, "call 13800138000 or mail a@b.com, see https://example.com, 100 USD")

        // Each recognised type is keyed by its type name and keeps only the matched part of the
        // text.
        assertEquals("13800138000", OIntentUtils.textTypeMap["PHONE"])
        assertEquals("a@b.com", OIntentUtils.textTypeMap["EMAIL"])
        assertEquals("https://example.com", OIntentUtils.textTypeMap["WEB_URL"])
        // The currency entry holds the amount as a formatted double, not the matched text.
        assertEquals("100.0", OIntentUtils.textTypeMap["CURRENCY_RATE"])
        assertEquals(setOf("电话号码", "邮箱", "网页链接", "换算"), DragTypeUtils.collectRecommendedTypes())
    }

    @Test
    fun aPlainOrEmptyTextHoldsNothing() {
        OIntentUtils.getTextIntents(app, "just some words")
        OIntentUtils.getTextIntents(app, "")
        // Neither the plain text nor the empty text leaves any entry.
        assertTrue(OIntentUtils.textTypeMap.isEmpty())
    }

    @Test
    fun aShareTokenIsLookedUpInTheOtherAppsProvider() {
        // Registers the provider, so a lookup by EntranceProvider.AUTHORITY reaches it.
        Robolectric.buildContentProvider(EntranceProvider::class.java)
            .create(ProviderInfo().apply { authority = EntranceProvider.AUTHORITY })

        OIntentUtils.getTextIntents(app, "复制这段￥AbCdEfGhIjK￥打开淘宝")

        // The token is the only entry and has an empty value. The target app and deeplink go into
        // tokenBundle instead.
        assertEquals(mapOf("TAOBAOTOKEN" to ""), OIntentUtils.textTypeMap.toMap())
        assertEquals("com.taobao.taobao", OIntentUtils.tokenBundle.getString("appName"))
        val deeplink = OIntentUtils.tokenBundle.getString("deeplink")
        // Resolving the stored deeplink gives back the token text, with its ￥ marks included.
        assertEquals("￥AbCdEfGhIjK￥", TextIntentHelper.getTextIntentValueOrEmpty(app, deeplink))
    }
}
