/*
 * Extracts the NLP payload from the engine response and builds an NlpResult holding entity groups,
 * schedule groups and the query text. getProcessedResult unwraps the JSON envelope from the base
 * parser, and parseNlpResult parses the inner string it returns. An element of unexpected shape in
 * the entity or schedule arrays makes the whole parse return null rather than a partial result.
 */
package app.slot

import app.aicore.AiContext
import app.aicore.ParserBase
import app.nlp.EntityGroup
import app.nlp.NlpResult
import app.nlp.ParsedEntity
import app.nlp.ScheduleGroup
import app.nlp.ScheduleItem
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NlpResultParser(aiContext: AiContext) : ParserBase(aiContext) {
    /**
     * The base result must be a JSON object; its "processedResult" field is returned, falling back
     * to "data" when that field is missing, and invalid JSON or neither field gives null.
     */
    override fun getProcessedResult(): String? {
        val result = super.getProcessedResult()
        if (result == null) {
            return null
        }
        var rawResult: JSONObject?
        try {
            rawResult = JSONObject(result)
        } catch (e: JSONException) {
            rawResult = null
        }
        if (rawResult == null) {
            return null
        }

        try {
            return rawResult.getString("processedResult")
        } catch (e: JSONException) {
            try {
                return rawResult.getString("data")
            } catch (ignored: JSONException) {
            }
        }

        return null
    }

    fun parseNlpResult(): NlpResult? {
        val nlpResultStr = getProcessedResult()
        if (nlpResultStr == null || nlpResultStr.length == 0) {
            return null
        }
        var nlpJsonObj: JSONObject?
        try {
            nlpJsonObj = JSONObject(nlpResultStr)
        } catch (ignored: JSONException) {
            nlpJsonObj = null
        }
        if (nlpJsonObj == null) {
            return null
        }
        try {
            val entitiesArray: JSONArray? = nlpJsonObj.optJSONArray("entities")
            val entityGroupList: MutableList<EntityGroup?> = ArrayList<EntityGroup?>()

            if (entitiesArray != null) {
                val entityGroupCount = entitiesArray.length()
                for (i in 0..<entityGroupCount) {
                    // getJSONObject throws for a non-object element; the outer catch then discards
                    // the whole result.
                    val entityGroupObj = entitiesArray.getJSONObject(i)
                    val entityList: MutableList<ParsedEntity?> = ArrayList()
                    // A group object may itself be one entity; when ParsedEntity.parse rejects it,
                    // each of its values is tried as a separate entity instead.
                    var parsedEntity = ParsedEntity.parse(entityGroupObj)
                    if (parsedEntity == null) {
                        val keyIterator = entityGroupObj.keys()
                        while (keyIterator.hasNext()) {
                            val key = keyIterator.next()
                            try {
                                // Values that are not JSON objects throw here and are skipped.
                                val entityObj = entityGroupObj.getJSONObject(key)
                                val entity = ParsedEntity.parse(entityObj)
                                if (entity != null) {
                                    entityList.add(entity)
                                }
                            } catch (ignored: JSONException) {
                            }
                        }
                    } else {
                        entityList.add(parsedEntity)
                    }
                    // The group is added even when none of its entities parsed, so group positions
                    // follow the input array.
                    entityGroupList.add(EntityGroup(entityList))
                }
            }

            val scheduleArray: JSONArray? = nlpJsonObj.optJSONArray("schedule")
            val scheduleGroupList: MutableList<ScheduleGroup?> =
                ArrayList<ScheduleGroup?>()

            if (scheduleArray != null) {
                val scheduleGroupCount = scheduleArray.length()
                for (i in 0..<scheduleGroupCount) {
                    // The schedule is an array of arrays; elements that are not arrays are skipped
                    // and, unlike entity groups, leave no empty group behind.
                    val scheduleGroupObj = scheduleArray.optJSONArray(i)
                    if (scheduleGroupObj == null) {
                        continue
                    }
                    val scheduleList: MutableList<ScheduleItem?> =
                        ArrayList<ScheduleItem?>()
                    val scheduleCount = scheduleGroupObj.length()
                    for (j in 0..<scheduleCount) {
                        // A non-object item throws and discards the whole result, while items that
                        // ScheduleItem.parse rejects are only dropped.
                        val scheduleObj = scheduleGroupObj.getJSONObject(j)
                        val scheduleItem = ScheduleItem.parse(scheduleObj)
                        if (scheduleItem != null) {
                            scheduleList.add(scheduleItem)
                        }
                    }
                    scheduleGroupList.add(ScheduleGroup(scheduleList))
                }
            }

            // optString yields an empty string when "query" is absent.
            val query: String = nlpJsonObj.optString("query")
            val result = NlpResult()
            result.entityGroups =
                entityGroupList
            result.scheduleGroups =
                scheduleGroupList
            result.query = query
            return result
        } catch (ignored: Exception) {
        }

        // Reached only when the parsing above threw.
        return null
    }
}
