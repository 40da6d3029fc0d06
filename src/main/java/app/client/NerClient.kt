/*
 * Extracts entities for a text and a scene number: SceneTextTask carries both, execute writes into
 * an EntityExtractTask output slot, and the entities come back as AddressSpan values. The
 * NerEngine is built from the constructor's context and name.
 */
package app.client

import android.content.Context
import com.oplus.aiunit.core.b_2
import engine.NerEngine
import u4.AddressSpan
import nlp.EntityExtractTask
import nlp.SceneTextTask
import org.json.JSONException

class NerClient(context: Context, name: String) : b_2<SceneTextTask, EntityExtractTask>(
    context, NerEngine(
        context,
        name
    ), TAG
) {
    public fun extractEntities(text: String, scene: Int): List<AddressSpan> {
        return n(object : b_2.a_2<List<AddressSpan>> {
            // @Throws declares JSONException for Java callers of run, since Kotlin does not check
            // exceptions.
            @Throws(JSONException::class)
            override fun run(): List<AddressSpan> {
                val sceneTask: SceneTextTask = i().createInputSlot()
                val outputSlot: EntityExtractTask = i().createOutputSlot()
                sceneTask.sendTextWithScene(text, scene)
                i().execute(sceneTask, outputSlot)
                // A null entities list becomes an empty list, so this callback never returns null.
                return outputSlot.entities ?: emptyList()
            }
        })
    }

    companion object {
        private const val TAG = "NerClient"
    }
}
