// Stand-in for the vendor cloud-config SDK's connectivity receiver: asks for an update when the
// network comes back.
package cloudconfig.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cloudconfig.CloudConfigCtrl
import cloudconfig.datasource.DataSourceConfig

class NetStateChangeReceiver(private val ctrl: CloudConfigCtrl, private val config: DataSourceConfig) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (ctrl.isNetworkAvailable) ctrl.checkUpdate(false)
    }
}
