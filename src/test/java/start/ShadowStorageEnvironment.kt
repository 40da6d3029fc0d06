package start

import android.app.AppOpsManager
import android.os.Environment
import android.os.Process
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEnvironment

/**
 * Android's answer to "may this app manage all files": the app-op that the all-files access page
 * sets. (Robolectric's device has no storage volumes, on which the stock answer relies.) The rest
 * of Robolectric's Environment shadow stays.
 */
@Implements(Environment::class)
class ShadowStorageEnvironment : ShadowEnvironment() {
    companion object {
        @JvmStatic
        @Implementation
        fun isExternalStorageManager(): Boolean {
            val app = RuntimeEnvironment.getApplication()
            val appOps = app.getSystemService(AppOpsManager::class.java)!!
            return appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName) == AppOpsManager.MODE_ALLOWED
        }
    }
}
