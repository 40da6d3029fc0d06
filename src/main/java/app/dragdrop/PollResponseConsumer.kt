/*
 * Handles a polled config response: one without data triggers a database reload of the rule list,
 * and one with data is saved through DataFusionManager.saveOnlineData.
 */
package app.dragdrop

import com.oplus.zalviro.permanent.repository.database.ResponseBean
import app.util.Logger
import app.util.ThreadUtils
import va.c_2

internal object PollResponseConsumer : c_2<ResponseBean> {
    override fun accept(it: ResponseBean) {
        val code = it.code
        val msg = it.msg
        val traceId = it.clientReqId
        Logger.log("DataFusionManager", "getlineInfo code:$code msg:$msg traceId:$traceId")
        if (it.data == null) {
            Logger.d("DataFusionManager", "getlineInfo polling return null! code:" + it.code)
            // Only code -1300 stamps the update time, so checks in the next 12 hours are
            // throttled; other empty responses leave the time alone, so the next check retries.
            if (it.code != null && it.code == -1300) {
                DataFusionManager.lastUpdateTime = System.currentTimeMillis()
                EdgePanelPrefs.saveTimeByKey(
                    "drag_service_time",
                    DataFusionManager.lastUpdateTime
                )
            }
            // The list was cleared before polling, so this refills it from stored rules.
            ThreadUtils.getHandler().post { reloadOnlineInfo() }
            return
        }
        Logger.log("DataFusionManager", "getlineInfo data:" + it.data)
        DataFusionManager.saveOnlineData(it)
    }

    private fun reloadOnlineInfo() {
        DataFusionManager.updateOnlineInfoFromDb()
    }
}
