package com.oplus.ointent.online

import android.content.Context
import com.oplus.ointent.api.utils.IntentLog
import java.io.File

/**
 * The token rules that were fetched before, cached in files/ointent_token.json. No token rule
 * server is set up for this app, so an update request leaves the cache as it is.
 */
class TokenClient private constructor(private val context: Context) {

    interface OnlineCallback {
        fun onSuccess(rulesStr: String)
    }

    /** The cached rules, or null when there is no cache. */
    fun read(): String? {
        val file = File(context.filesDir, FILE_NAME)
        return if (file.isFile) file.readText() else null
    }

    fun updateTokenDiscrete(force: Boolean = false, callback: OnlineCallback? = null) {
        IntentLog.i(TAG, "updateTokenDiscrete force=$force test=$IS_TEST_ENV: no token rule server, cache kept")
    }

    companion object {
        private const val TAG = "TokenClient"
        private const val FILE_NAME = "ointent_token.json"

        @JvmStatic
        var IS_TEST_ENV = false

        @Volatile
        private var instance: TokenClient? = null

        @JvmStatic
        fun getInstance(context: Context): TokenClient =
            instance ?: synchronized(this) {
                instance ?: TokenClient(context.applicationContext ?: context).also { instance = it }
            }
    }
}
