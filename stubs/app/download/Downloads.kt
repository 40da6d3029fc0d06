// Stand-ins for the on-device AI unit's model downloader: no model store is reachable, so the
// downloader reports that it cannot download.
package app.download

import android.content.Context
import app.download.listener.DownloadListener

class DownloadInfo {
    var title: String? = null
        private set

    fun setTitle(title: String) {
        this.title = title
    }
}

class DownloadTask {
    private var modelName: String? = null
    private var silent = false
    private var background = false
    private var info: DownloadInfo? = null
    private var listener: DownloadListener? = null

    fun setModelName(name: String) { modelName = name }
    fun setSilent(value: Boolean) { silent = value }
    fun setBackground(value: Boolean) { background = value }
    fun setInfo(value: DownloadInfo) { info = value }
    fun setListener(value: DownloadListener) { listener = value }
}

object ModelDownloader {
    private val downloading = HashSet<String>()

    @JvmStatic
    fun isDownloadSupported(context: Context): Boolean = false

    @JvmStatic
    fun markDownloading(caseName: String) {
        downloading.add(caseName)
    }

    @JvmStatic
    fun startDownload(context: Context, task: DownloadTask) {}
}
