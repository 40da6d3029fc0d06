/*
 * Room type converters that map BasicJumpBean to and from Gson JSON. A null bean is written as the
 * JSON of a default bean, and reading never yields null.
 */
package com.oplus.zalviro.permanent.repository.database

import androidx.annotation.Keep
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException

@Keep
class BasicJumpBeanConverters {

    @TypeConverter
    fun fromServiceConditionBean(data: BasicJumpBean?): String {
        val gson = Gson()
        return gson.toJson(data ?: BasicJumpBean())
    }

    @TypeConverter
    fun toServiceConditionBean(data: String?): BasicJumpBean? {
        return try {
            // Gson returns null for empty input, so a null or empty column becomes a default bean.
            // Malformed JSON is caught below with the same result.
            Gson().fromJson(data ?: "", BasicJumpBean::class.java) ?: BasicJumpBean()
        } catch (ex: JsonSyntaxException) {
            BasicJumpBean()
        } catch (ex: JsonParseException) {
            BasicJumpBean()
        } catch (ex: java.lang.IllegalStateException) {
            BasicJumpBean()
        }
    }
}
