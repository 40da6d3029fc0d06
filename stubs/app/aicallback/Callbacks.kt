// Stand-ins for the on-device AI unit's callbacks: the privacy guide and the update check.
package app.aicallback

interface PrivacyGuideCallback {
    fun onResult(resultCode: Int)
    fun onUi(state: Int)
    fun onError(errorCode: Int)
}

interface UpdateCallback {
    fun onResult(resultCode: Int)
}
