/*
 * Room type converters that store a list of BasicContentBean as a single Gson JSON string and read
 * it back. A null value passes through as null in both directions.
 */
package com.oplus.zalviro.permanent.repository.database

import androidx.annotation.Keep
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Keep
class BasicContentBeanConverters {

    @TypeConverter
    fun objectToString(data: List<BasicContentBean>?): String? {
        val gson = Gson()
        return data?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun stringToObject(data: String?): List<BasicContentBean>? {
        val listType = object : TypeToken<List<BasicContentBean>>() {}.type
        return data?.let { Gson().fromJson(data, listType) }
    }
}
