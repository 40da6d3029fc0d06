// Stand-ins for the on-device AI unit's input slots: they collect the text and parameters that
// the unit would be sent.
package nlp

import k4.AiContext

open class AiTaskBase(val aiContext: AiContext) {
    val params = LinkedHashMap<String, String>()
    var message: String? = null
        private set

    fun put(key: String, value: String) {
        params[key] = value
    }

    fun send(msg: String) {
        message = msg
    }

    fun sendText(text: String) {
        message = text
    }
}

class AddressTask(aiContext: AiContext) : AiTaskBase(aiContext)
