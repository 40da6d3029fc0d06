/*
 * Holds one Gson instance, created on first use, for turning objects into JSON and parsing JSON
 * into a given reflective type.
 */
package com.oplus.backup.sdk.common.utils

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 *@title an object to use Gson
 */
object GsonUtil {

    private val gson by lazy {
        Gson()
    }

    @JvmStatic
    fun toJson(any: Any): String = gson.toJson(any)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)
}
