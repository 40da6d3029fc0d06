/*
 * Logs a failed request's message and returns a newly built ResponseBean in place of the
 * Throwable.
 */
package app.dragdrop

import com.oplus.zalviro.permanent.repository.database.ResponseBean
import app.util.Logger
import va.d_2

internal object ErrorFallbackHandler : d_2<Throwable, ResponseBean> {
    override fun apply(e: Throwable): ResponseBean {
        Logger.d("DataFusionManager", "onErrorReturn e= " + Logger.format(e.message))
        return ResponseBean()
    }
}
