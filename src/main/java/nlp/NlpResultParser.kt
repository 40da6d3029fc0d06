/*
 * Unwraps the processed result and parses it into a ParsedResult made of entity groups, schedule
 * groups and the query. getProcessedResult overrides the base method to take the inner payload
 * string out of the base JSON object, and parseNlpResult parses that string. Malformed JSON at
 * either stage gives null.
 */
package nlp

import k4.AiContext
import k4.AiResultBase
import u4.EntityGroup
import u4.ParsedEntity
import u4.ParsedResult
import u4.ScheduleGroup
import u4.ScheduleItem
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NlpResultParser(aiContext: AiContext) : AiResultBase(aiContext) {

    override fun getProcessedResult(): String? {
        // The base result must be a JSON object wrapping the payload; anything else gives null
        // below.
        val jsonSource = super.getProcessedResult()
        if (jsonSource == null) {
            return null
        }
        val jsonObj = try {
            JSONObject(jsonSource)
        } catch (e: JSONException) {
            null
        }
        if (jsonObj == null) {
            return null
        }

        // 优先取 processedResult，不存在时回退到 data
        return try {
            // getString turns a nested object into its JSON text, which parseNlpResult then parses
            // again.
            jsonObj.getString("processedResult")
        } catch (_: JSONException) {
            try {
                jsonObj.getString("data")
            } catch (_: JSONException) {
                null
            }
        }
    }

    /**
     * 解析 NLP 消息的返回值结果
     *
     * @return 结构化实体信息
     */
    fun parseNlpResult(): ParsedResult? {
        val content = getProcessedResult()
        // A null or empty payload gives null rather than an empty ParsedResult.
        if (content.isNullOrEmpty()) {
            return null
        }
        val jsonObj = try {
            JSONObject(content)
        } catch (e: JSONException) {
            null
        }
        if (jsonObj == null) {
            return null
        }
        // Any exception from here on discards all partial groups and returns null. For example, a
        // non-object item inside a schedule inner array makes getJSONObject throw.
        try {
            // entities 实体解析
            val entityArray: JSONArray? = jsonObj.optJSONArray("entities")
            val entityGroups = ArrayList<EntityGroup>()
            if (entityArray != null) {
                for (i in 0 until entityArray.length()) {
                    val entityJsonObj = entityArray.getJSONObject(i)
                    val entityMap = ArrayList<ParsedEntity>()
                    // An element is either an entity itself or wraps entities under arbitrary
                    // keys. When fromJson returns null, each key's object value is tried and
                    // non-object values are skipped. For example, {"a":{...},"b":5} yields a group
                    // holding only the entity from "a". Every element adds one group, even an
                    // empty one.
                    val parsedEntity = ParsedEntity.fromJson(entityJsonObj)
                    if (parsedEntity == null) {
                        val entityTypeKeys = entityJsonObj.keys()
                        for (entityTypeKey in entityTypeKeys) {
                            try {
                                val entityJsonObject = entityJsonObj.getJSONObject(entityTypeKey)
                                val entity = ParsedEntity.fromJson(entityJsonObject)
                                if (entity != null) {
                                    entityMap.add(entity)
                                }
                            } catch (_: JSONException) {
                            }
                        }
                    } else {
                        entityMap.add(parsedEntity)
                    }
                    entityGroups.add(EntityGroup(entityMap))
                }
            }

            // 时间解析
            val scheduleArray = jsonObj.optJSONArray("schedule")
            val scheduleGroups = ArrayList<ScheduleGroup>()
            if (scheduleArray != null) {
                for (i in 0 until scheduleArray.length()) {
                    // Non-array elements are skipped and add no group, unlike entity elements,
                    // which always add one.
                    val scheduleObjJsonArray = scheduleArray.optJSONArray(i) ?: continue
                    val scheduleList = ArrayList<ScheduleItem>()
                    for (j in 0 until scheduleObjJsonArray.length()) {
                        val scheduleItem = ScheduleItem.fromJson(scheduleObjJsonArray.getJSONObject(j))
                        if (scheduleItem != null) {
                            scheduleList.add(scheduleItem)
                        }
                    }
                    scheduleGroups.add(ScheduleGroup(scheduleList))
                }
            }

            // query 查询文本
            val query = jsonObj.optString("query")

            return ParsedResult().apply {
                entities = entityGroups
                schedules = scheduleGroups
                this.query = query
            }
        } catch (_: Exception) {
        }
        return null
    }
}
