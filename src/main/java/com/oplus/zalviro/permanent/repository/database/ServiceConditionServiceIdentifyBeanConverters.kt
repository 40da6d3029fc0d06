/*
 * Room type converters that store a list of ServiceConditionServiceIdentifyBean as a single JSON
 * text column with Gson and read it back, with null passing through both directions unchanged.
 */
package com.oplus.zalviro.permanent.repository.database

import androidx.annotation.Keep
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Keep
class ServiceConditionServiceIdentifyBeanConverters {

    /*object to string*/
    @TypeConverter
    fun objectToString(info: List<ServiceConditionServiceIdentifyBean>?): String? {
        val gson = Gson()
        return if (info != null) gson.toJson(info) else null
    }

    /*string to object*/
    @TypeConverter
    fun stringToObject(info: String?): List<ServiceConditionServiceIdentifyBean>? {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds bean objects instead of generic maps.
        val listType =
                object : TypeToken<List<ServiceConditionServiceIdentifyBean>>() {
                }.type
        return if (info != null) {
            Gson().fromJson<List<ServiceConditionServiceIdentifyBean>>(
                    info,
                    listType
            )
        } else null
    }

}
