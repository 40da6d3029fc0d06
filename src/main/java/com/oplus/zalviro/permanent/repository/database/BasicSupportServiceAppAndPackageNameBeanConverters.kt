/*
 * Room type converters that map BasicSupportServiceAppAndPackageNameBean to and from Gson JSON. A
 * missing or unreadable value is replaced by a default bean instead of null or an exception.
 */
package com.oplus.zalviro.permanent.repository.database

import androidx.annotation.Keep
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException

@Keep
class BasicSupportServiceAppAndPackageNameBeanConverters {

    @TypeConverter
    fun fromServiceConditionBean(data: BasicSupportServiceAppAndPackageNameBean?): String {
        val gson = Gson()
        // A null bean is stored as the JSON of an all-default bean, so the column always holds a
        // JSON object.
        return gson.toJson(data ?: BasicSupportServiceAppAndPackageNameBean())
    }

    @TypeConverter
    fun toServiceConditionBean(data: String?): BasicSupportServiceAppAndPackageNameBean? {
        return try {
            // Null, empty or blank-to-null input falls back to a default bean; syntax, parse and
            // state errors are caught below and give the same result.
            Gson().fromJson(data ?: "", BasicSupportServiceAppAndPackageNameBean::class.java)
                ?: BasicSupportServiceAppAndPackageNameBean()
        } catch (ex: JsonSyntaxException) {
            BasicSupportServiceAppAndPackageNameBean()
        } catch (ex: JsonParseException) {
            BasicSupportServiceAppAndPackageNameBean()
        } catch (ex: java.lang.IllegalStateException) {
            BasicSupportServiceAppAndPackageNameBean()
        }
    }
}
