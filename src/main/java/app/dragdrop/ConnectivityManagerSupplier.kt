/*
 * Supplies the context's connectivity system service as a ConnectivityManager, or null when the
 * service has another type.
 */
package app.dragdrop

import android.content.Context
import android.net.ConnectivityManager
import com.oplus.zalviro.application.App

internal object ConnectivityManagerSupplier : () -> ConnectivityManager? {
    override fun invoke(): ConnectivityManager? {
        return App.getContext()!!.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }
}
