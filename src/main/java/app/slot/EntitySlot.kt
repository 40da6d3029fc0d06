/*
 * Turns the processed model output into a flat list of entities, one per recognised span.
 * parseResult passes a fixed sequence of category keys to parseEntityArray, which appends to one
 * shared list, so entities come out grouped by category in that key order.
 */
package app.slot

import app.aicore.AiContext
import app.nlp.NerEntity
import app.timing.TimingLogger
import org.json.JSONObject

class EntitySlot(aiContext: AiContext) : EntitySlotBase(aiContext) {
    companion object {
    }

    /**
     * If name is absent the list is left unchanged. Each element is read as a string and parsed as
     * its own JSON object, and the key becomes the type: a "phone" element
     * {"startIndex":3,"endIndex":14,"text":"..."} yields a "phone" entity spanning 3 to 14.
     */
    private fun parseEntityArray(name: String, rawResult: JSONObject, result: ArrayList<NerEntity?>) {
        val array = rawResult.optJSONArray(name) ?: return
        val length = array.length()
        for (i in 0 until length) {
            try {
                val jsonObject = JSONObject(array.getString(i))
                val entity = NerEntity()
                entity.setStartIndex(jsonObject.getInt("startIndex"))
                entity.setEndIndex(jsonObject.getInt("endIndex"))
                entity.setText(jsonObject.getString("text"))
                entity.setType(name)
                result.add(entity)
            } catch (e: Exception) {
                continue
            }
        }
    }

    override fun parseResult(): MutableList<NerEntity?>? {
        val resultString = getProcessedResult()
        // Null or empty output gives null rather than an empty list.
        if (resultString == null || resultString.length == 0) {
            return null
        }
        var result: ArrayList<NerEntity?>? = null
        try {
            // The list exists before parsing, so invalid top-level JSON returns an empty list, and
            // a later failure returns what was already collected.
            result = ArrayList<NerEntity?>()
            val rawResult = JSONObject(resultString)
            parseEntityArray("name", rawResult, result)
            parseEntityArray("phone", rawResult, result)
            parseEntityArray("email", rawResult, result)
            parseEntityArray("bankCardId", rawResult, result)
            parseEntityArray("bankCardName", rawResult, result)
            parseEntityArray("taxId", rawResult, result)
            parseEntityArray("taxName", rawResult, result)
            parseEntityArray("address", rawResult, result)
            parseEntityArray("autoAddress", rawResult, result)
            parseEntityArray("idCardNum", rawResult, result)
            parseEntityArray("idCardNumExpireStart", rawResult, result)
            parseEntityArray("idCardNumExpireEnd", rawResult, result)
            parseEntityArray("carLicencePlateNum", rawResult, result)
            parseEntityArray("passportNum", rawResult, result)
            parseEntityArray("HKMacauPassportNum", rawResult, result)
            parseEntityArray("flightNumber", rawResult, result)
            parseEntityArray("trainNumber", rawResult, result)
            parseEntityArray("expressNumber", rawResult, result)
            parseEntityArray("intentAddress", rawResult, result)
        } catch (e: Exception) {
            TimingLogger.log("NerOutputSlot", "getResult err. $resultString ${e.message}")
        }
        return result
    }
}
