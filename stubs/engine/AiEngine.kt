// Stand-ins for the on-device AI unit's engines (NER, schedule, address). The unit is a device
// service that is not here: every run leaves the output slot without an answer, so nothing is found.
package engine

import android.content.Context
import k4.AiContext
import k4.AiResultBase
import nlp.AddressTask
import nlp.EntityExtractTask
import nlp.EntityTaskBase
import nlp.NlpResultParser
import nlp.SceneTextTask
import nlp.ScheduleTask
import u4.AddressSpan

abstract class AiEngine<I, O>(val context: Context?) {
    abstract fun createInputSlot(): I
    abstract fun createOutputSlot(): O

    fun execute(input: I, output: O) {
        (output as? AiResultBase)?.setResultJson(null)
    }
}

class NerEngine(context: Context, val name: String) : AiEngine<SceneTextTask, EntityExtractTask>(context) {
    override fun createInputSlot() = SceneTextTask(AiContext(context!!))
    override fun createOutputSlot() = EntityExtractTask(AiContext(context!!))
}

class ScheduleEngine(context: Context) : AiEngine<ScheduleTask, NlpResultParser>(context) {
    override fun createInputSlot() = ScheduleTask(AiContext(context!!))
    override fun createOutputSlot() = NlpResultParser(AiContext(context!!))
}

class AddressEngine(context: Context?) : AiEngine<AddressTask, EntityTaskBase>(context) {
    /** One address the engine recognised. */
    class Span(val text: String?, val specType: String?, val startIndex: Int, val endIndex: Int)

    class Recognizer {
        fun recognize(text: String): List<Span>? = emptyList()
    }

    override fun createInputSlot() = AddressTask(AiContext(context!!))
    override fun createOutputSlot(): EntityTaskBase = object : EntityTaskBase(AiContext(context!!)) {
        override fun getEntities(): List<AddressSpan> = emptyList()
    }

    fun address(context: Context) = Recognizer()

    fun release() {}

    /** Asks the unit to warm the address model up; the callback hears that it is not connected. */
    fun trigger(context: Context, config: Any?, debug: Boolean, callback: com.oplus.rensalia.core.callback.b_2) {
        callback.b(-1)
    }

    companion object {
        private val shared by lazy { AddressEngine(null) }

        @JvmStatic
        fun getInstance(): AddressEngine = shared
    }
}
