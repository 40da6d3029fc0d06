// Stand-ins for the vendor cloud-config SDK's network layer: HTTP over OkHttp and the
// connectivity check.
package cloudconfig.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit

class HttpClient private constructor(private val client: OkHttpClient) {
    /** Posts [body] to [url]; the reply's bytes, or an IOException for a failed call. */
    fun post(url: String, body: ByteArray, contentType: String): ByteArray =
        execute(Request.Builder().url(url).post(body.toRequestBody(contentType.toMediaType())).build())

    fun get(url: String): ByteArray = execute(Request.Builder().url(url).get().build())

    private fun execute(request: Request): ByteArray = client.newCall(request).execute().use { response ->
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${request.url}")
        response.body?.bytes() ?: ByteArray(0)
    }

    companion object {
        private val DEFAULT by lazy {
            HttpClient(OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build())
        }

        fun defaultClient(): HttpClient = DEFAULT
    }
}

interface NetworkCallback {
    fun isNetworkAvailable(): Boolean

    companion object {
        private val DEFAULT = object : NetworkCallback {
            override fun isNetworkAvailable(): Boolean {
                val context = com.oplus.zalviro.application.App.getContext() ?: return false
                val cm = context.getSystemService(ConnectivityManager::class.java) ?: return false
                val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return cm.activeNetworkInfo?.isConnected == true
                return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        }

        fun defaultCallback(): NetworkCallback = DEFAULT
    }
}
