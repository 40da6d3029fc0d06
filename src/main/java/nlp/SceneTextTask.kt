/*
 * Builds a JSON message with "inputText" and "scene" fields and sends its string form through the
 * base send method.
 */
package nlp

import k4.AiContext
import org.json.JSONObject

class SceneTextTask(aiContext: AiContext) : AiTaskBase(aiContext) {

    /**
     * 发送带场景参数的文本
     * @param text 待处理文本
     * @param scene 场景id
     */
    fun sendTextWithScene(text: String, scene: Int) {
        val msgObj = JSONObject()
        msgObj.put("inputText", text)
        msgObj.put("scene", scene)

        val msg = msgObj.toString()
        send(msg)
    }
}
