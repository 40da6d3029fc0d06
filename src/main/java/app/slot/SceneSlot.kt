/*
 * Packs text and a scene number into one JSON string, {"inputText":...,"scene":...}, and sends it
 * through the base slot.
 */
package app.slot

import app.aicore.AiContext
import org.json.JSONObject

class SceneSlot(aiContext: AiContext) : TextSlotBase(aiContext) {
    companion object {
    }

    fun sendSceneText(text: String, scene: Int) {
        val param = JSONObject()
        param.put("inputText", text)
        param.put("scene", scene)
        send(param.toString())
    }
}
