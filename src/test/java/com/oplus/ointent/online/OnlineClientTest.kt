/*
 * Checks that a cloud-served list of disabled intent types stops the text-intent engine from
 * reporting those types. Each test first resets the online client and the cloud-config controllers
 * by reflection, because both are process-wide and keep state between tests. It then serves a JSON
 * list from a local ConfigServer, or points at a loopback URL with no server behind it, marks the
 * user as agreed and restarts the app. Finally it waits for SceneManager to hold the app context
 * before reading the disabled types and the detected types.
 */
package com.oplus.ointent.online

import ai.detection.OIntentUtils
import android.provider.Settings
import app.detect.SceneManager
import com.oplus.ointent.api.config.IntentType
import com.oplus.zalviro.application.App
import com.oplus.zalviro.utils.SharedPrefsUtils
import configserver.ConfigServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.Device
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OnlineClientTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var app: App
    /**
     * Null until startWith serves rows; tearDown stops it only when one was started.
     */
    private var server: ConfigServer? = null

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as App
        Device.setUp(app)
        Device.connectToInternet(app)
        // A new process: the online client has not been set up yet.
        val client = (OnlineClient::class.java.getDeclaredField("lazyInstance").apply { isAccessible = true }.get(null) as Lazy<*>).value
        // With cloudConfig null and disabled empty, the client looks unconfigured; otherwise a
        // list loaded by an earlier test would still apply.
        OnlineClient::class.java.getDeclaredField("cloudConfig").apply { isAccessible = true }.set(client, null)
        OnlineClient::class.java.getDeclaredField("disabled").apply { isAccessible = true }.set(client, emptyArray<IntentType>())
        // `instanceMap$delegate` is the static backing field of a Kotlin delegated property;
        // clearing the map drops cached controllers, so the next start builds them again for the
        // new URL.
        val controllers = cloudconfig.CloudConfigCtrl::class.java.getDeclaredField("instanceMap\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        (controllers.value as MutableMap<*, *>).clear()
    }

    @After
    fun tearDown() {
        server?.stop()
    }

    /** Serves [rows] as the disabled list (no server for null), then starts the app as an agreed user. */
    private fun startWith(rows: String?) {
        // With rows, writes them to ointent_disabled_list.json in a fresh temporary folder and
        // serves that folder; start returns the port that goes into the URL.
        val url = rows?.let {
            val dir = folder.newFolder()
            File(dir, "ointent_disabled_list.json").writeText(it)
            "http://127.0.0.1:${ConfigServer(dir).also { s -> server = s }.start()}"
        } ?: "http://127.0.0.1:9"
        // The URL is stored in the global setting before onCreate runs.
        Settings.Global.putString(app.contentResolver, "com.oplus.zalviro.cloud_config_url", url)
        // Status 1 marks the user as agreed; AppTest shows that onCreate starts the engine only
        // then.
        SharedPrefsUtils.saveDeclarationStatus(app, 1)
        app.onCreate()
        // The engine counts as started once SceneManager's context is this app.
        Device.waitFor { SceneManager.instanceLazy.value.context === app }
    }

    private fun detected(): Set<String> {
        // textTypeMap is shared and cumulative, so it is cleared first; the input holds one
        // phone-like number and one e-mail address, so with nothing disabled the keys are PHONE
        // and EMAIL.
        OIntentUtils.textTypeMap.clear()
        OIntentUtils.getTextIntents(app, "13800138000 a@b.com")
        return OIntentUtils.textTypeMap.keys
    }

    /**
     * orEmpty makes "nothing loaded" and "an empty list loaded" compare the same.
     */
    private fun disabled() = SceneManager.instanceLazy.value.loadOnlineDisabledTypes().orEmpty().toList()

    @Test
    fun aTypeThatTheCloudConfigurationListsIsNoLongerDetected() {
        startWith("""[{"data1": "PHONE"}, {"data1": "NOT_A_TYPE"}]""")
        // The list arrives in the background, so the test polls until it is non-empty.
        Device.waitFor { disabled().isNotEmpty() }
        // A name that the engine does not know is kept as UNKNOWN and disables nothing else.
        assertEquals(listOf(IntentType.PHONE, IntentType.UNKNOWN), disabled())
        assertEquals(setOf("EMAIL"), detected())
    }

    @Test
    fun anEmptyListOrNoServerDisablesNothing() {
        startWith("[]")
        // An empty list leaves disabled() empty from the start, so the test waits for the
        // downloaded file to appear on disk instead.
        Device.waitFor { File(app.filesDir, "cloudconfig/mdp_1682/ointent_disabled_list.json").isFile }
        assertEquals(emptyList<IntentType>(), disabled())
        assertEquals(setOf("PHONE", "EMAIL"), detected())

        server?.stop()
        // Second start with no server behind the URL; both types must still be detected.
        startWith(null)
        assertEquals(setOf("PHONE", "EMAIL"), detected())
    }
}
