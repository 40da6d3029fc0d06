/*
 * Reads detected objects from the AI result JSON: each entry of objectInfoList becomes an
 * ObjectInfo built from its objectId, its superCls and a bbox of two corner points plus a
 * confidence.
 */
package app.vision

import geometry.LineSegment
import geometry.ObjectInfo
import geometry.PointF
import k4.AiContext
import k4.AiResultBase
import org.json.JSONObject

/**
 * Parses the detected objects from the JSON result.
 */
class DetectionResultParser(
    aiContext: AiContext
) : AiResultBase(aiContext) {
    fun parseObjectInfoList(): List<ObjectInfo>? {
        // No result JSON means no list at all, not an empty one.
        val jsonString = getResultJson() ?: return null

        // Any missing key, wrong type or malformed JSON discards the whole list and returns null
        // rather than a partial one.
        return try {
            val dataList = mutableListOf<ObjectInfo>()
            val jsonObject = JSONObject(jsonString)
            val objectInfoList = jsonObject.getJSONArray("objectInfoList")
            for (i in 0 until objectInfoList.length()) {
                val jsonInfo = objectInfoList.getJSONObject(i)
                val id = jsonInfo.getInt("objectId")
                val bbox = jsonInfo.getJSONObject("bbox")
                val pointP1 = bbox.getJSONObject("p1")
                // Coordinates and confidence are read as doubles and narrowed to floats.
                val p1 = PointF(pointP1.getDouble("x").toFloat(), pointP1.getDouble("y").toFloat())
                val pointP2 = bbox.getJSONObject("p2")
                val p2 = PointF(pointP2.getDouble("x").toFloat(), pointP2.getDouble("y").toFloat())
                val rect = LineSegment(
                    p1 = p1,
                    p2 = p2,
                    confidence = bbox.getDouble("conf").toFloat()
                )
                val superCls = jsonInfo.getInt("superCls")
                val info = ObjectInfo(id, rect, superCls)

                dataList.add(info)
            }
            dataList
        } catch (e: Exception) {
            null
        }
    }
}
