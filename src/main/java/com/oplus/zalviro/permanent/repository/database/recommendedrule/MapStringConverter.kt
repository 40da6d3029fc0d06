/*
 * Room converters that store a String-to-String map as JSON text and rebuild it, never returning
 * null: a null map is written as an empty string, and null, empty or malformed text reads back as
 * an empty map.
 */
package com.oplus.zalviro.permanent.repository.database.recommendedrule

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

class MapStringConverter {

    @TypeConverter
    fun mapToString(map: Map<String, String>?): String {
        return map?.let { Gson().toJson(it) } ?: ""
    }

    @TypeConverter
    fun toMap(mapString: String?): Map<String, String> {
        return try {
            val mapType = object : TypeToken<Map<String, String>>() {}.type
            // Gson returns null for empty input, so the elvis fallback turns null or "" into
            // emptyMap().
            Gson().fromJson<Map<String, String>>(mapString ?: "", mapType) ?: emptyMap()
        } catch (e: JsonSyntaxException) {
            emptyMap()
        } catch (e: JsonParseException) {
            emptyMap()
        } catch (e: IllegalStateException) {
            emptyMap()
        }
    }

}
