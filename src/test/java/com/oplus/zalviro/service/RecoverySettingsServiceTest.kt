/*
 * Checks that a settings reset through SettingsHosts replies 2 and puts the switch, the sort index
 * and the service list back to their defaults, while the declaration status stays as it was. Each
 * value is first moved away from its default, so the effect of the reset shows.
 */
package com.oplus.zalviro.service

import com.oplus.zalviro.application.App
import com.oplus.zalviro.data.ServiceInfo
import com.oplus.zalviro.utils.SharedPrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.SettingsHosts

@RunWith(RobolectricTestRunner::class)
class RecoverySettingsServiceTest {

    @Test
    fun theSettingsResetRestoresTheDefaultsAndRepliesSuccess() {
        val app = RuntimeEnvironment.getApplication() as App
        SharedPrefsUtils.setSwitchState(app, 0)
        SharedPrefsUtils.saveSortTypeIndex(app, 2)
        SharedPrefsUtils.saveServiceList(app, listOf(ServiceInfo(serviceId = 101, pkgName = "com.android.dialer", label = "拨打电话")))
        SharedPrefsUtils.saveDeclarationStatus(app, 1)

        // 2 is the reply counted as success here.
        assertEquals(2, SettingsHosts(app).reset())
        // The switch goes back to 1 after being set to 0.
        assertEquals(1, SharedPrefsUtils.getSwitchState(app))
        // The sort falls back to its default, 1.
        assertEquals(1, SharedPrefsUtils.getSortTypeIndex(app))
        assertTrue(SharedPrefsUtils.loadServiceList(app).isEmpty())
        // The statement that the user agreed to stays agreed.
        assertEquals(1, SharedPrefsUtils.getDeclarationStatus(app))
    }
}
