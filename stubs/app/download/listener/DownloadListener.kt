// Stand-in for the on-device AI unit's download listener and states.
package app.download.listener

enum class DownloadState { IDLE, RUNNING, DONE, FAILED }

interface DownloadListener {
    fun onProgress(current: Long, total: Long)
    fun onStart()
    fun onCheck(current: Long, total: Long, pass: Boolean)
    fun onSpeed(current: Long, total: Long)
    fun onMerge(current: Long, total: Long, remain: Long)
    fun onFinish()
    fun onFail(errorCode: Int)
    fun onStateChanged(state: DownloadState?) {}
}
