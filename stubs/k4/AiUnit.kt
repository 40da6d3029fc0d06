// Stand-ins for the on-device AI unit's slot SDK: the context a slot belongs to and the output slot
// that holds the unit's JSON answer. The unit is a device service; here it answers nothing.
package k4

import android.content.Context

class AiContext(val context: Context)

open class AiResultBase(val aiContext: AiContext) {
    private var resultJson: String? = null

    fun setResultJson(json: String?) {
        resultJson = json
    }

    fun getResultJson(): String? = resultJson

    open fun getProcessedResult(): String? = resultJson
}
