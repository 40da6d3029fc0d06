// Stand-in for the vendor cloud-config SDK's network info: connected or not, and the network type.
package u3

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkInfo(private val context: Context) {
    fun isNetConnected(): Boolean = capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    companion object {
        private fun capabilities(context: Context): NetworkCapabilities? {
            val cm = context.getSystemService(ConnectivityManager::class.java) ?: return null
            return cm.getNetworkCapabilities(cm.activeNetwork)
        }

        fun netType(context: Context): String {
            val caps = capabilities(context) ?: return "NONE"
            return when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
                else -> "OTHER"
            }
        }
    }
}
