/*
 * Turns the processed NLP result JSON into a flat list of AddressSpan. Each listed key names an
 * array whose elements carry startIndex, endIndex and text, and the key itself becomes the span
 * type. Spans are appended in the fixed key order below, not in text order.
 */
package nlp

import k4.AiContext
import app.util2.PortalLog as Logger
import u4.AddressSpan
import org.json.JSONArray
import org.json.JSONObject

class EntityExtractTask(aiContext: AiContext) : EntityTaskBase(aiContext) {

    override fun getEntities(): List<AddressSpan>? {
        val detectionJson = getProcessedResult()
        // A null or empty result gives null, which differs from an empty list, meaning the JSON
        // parsed but held no entities.
        if (detectionJson.isNullOrEmpty()) {
            return null
        }

        val spanList = ArrayList<AddressSpan>()
        // Only the top-level parse can throw here, since parseEntityArray catches per element. On
        // failure the error is logged and the empty list is returned, not null.
        try {
            val jsonObj = JSONObject(detectionJson)
            parseEntityArray("name", jsonObj, spanList)
            parseEntityArray("phone", jsonObj, spanList)
            parseEntityArray("email", jsonObj, spanList)
            parseEntityArray("bankCardId", jsonObj, spanList)
            parseEntityArray("bankCardName", jsonObj, spanList)
            parseEntityArray("taxId", jsonObj, spanList)
            parseEntityArray("taxName", jsonObj, spanList)
            parseEntityArray("address", jsonObj, spanList)
            parseEntityArray("autoAddress", jsonObj, spanList)
            parseEntityArray("idCardNum", jsonObj, spanList)
            parseEntityArray("idCardNumExpireStart", jsonObj, spanList)
            parseEntityArray("idCardNumExpireEnd", jsonObj, spanList)
            parseEntityArray("carLicencePlateNum", jsonObj, spanList)
            parseEntityArray("passportNum", jsonObj, spanList)
            parseEntityArray("HKMacauPassportNum", jsonObj, spanList)
            parseEntityArray("flightNumber", jsonObj, spanList)
            parseEntityArray("trainNumber", jsonObj, spanList)
            parseEntityArray("expressNumber", jsonObj, spanList)
            parseEntityArray("intentAddress", jsonObj, spanList)
        } catch (e: Exception) {
            Logger.error("NerOutputSlot", "getResult err. $detectionJson ${e.message}")
        }
        return spanList
    }

    private fun parseEntityArray(
        entityName: String,
        jsonObj: JSONObject,
        spanList: ArrayList<AddressSpan>
    ) {
        // A missing key or a non-array value returns at once and adds nothing.
        val jsonArrayEntity: JSONArray = jsonObj.optJSONArray(entityName) ?: return
        for (i in 0 until jsonArrayEntity.length()) {
            // Each element is read with getString and parsed again, so it may be a JSON object or
            // a string holding one. An element missing startIndex, endIndex or text is dropped
            // without affecting the others. For example, under "phone",
            // [{"startIndex":0,"endIndex":3,"text":"abc"}] gives one span 0..3 typed "phone".
            try {
                val jsonEntity = JSONObject(jsonArrayEntity.getString(i))
                val addressSpan = AddressSpan().apply {
                    startIndex = jsonEntity.getInt("startIndex")
                    endIndex = jsonEntity.getInt("endIndex")
                    text = jsonEntity.getString("text")
                    type = entityName
                }
                spanList.add(addressSpan)
            } catch (_: Exception) {
            }
        }
    }
}
