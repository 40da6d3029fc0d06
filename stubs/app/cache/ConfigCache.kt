// Stand-in for the vendor cloud-config SDK's cache set-up: the stored configurations live in
// files/cloudconfig, which the cache makes sure exists.
package app.cache

import android.content.Context
import java.io.File

object ConfigCache {
    fun init(context: Context, params: Map<String, String>) {
        File(context.filesDir, "cloudconfig").mkdirs()
    }
}
