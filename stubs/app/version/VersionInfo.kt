// Stand-in for the vendor cloud-config SDK's version record.
package app.version

import android.content.Context

object VersionInfo {
    fun saveSdkVersion(context: Context, version: String) {
        context.getSharedPreferences("cloudconfig_sdk", Context.MODE_PRIVATE).edit().putString("sdk_version", version).apply()
    }
}
