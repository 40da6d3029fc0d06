/*
 * Converts ServiceConditionBean to and from a JSON string with Gson, using a default bean for null
 * input, empty input and malformed JSON, so both directions return non-null values.
 */
package com.oplus.zalviro.permanent.repository.database

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException

@Keep
class ServiceConditionBeanConverters {

    /**
     * 把serviceConditionBean转换为String
     */
    fun fromServiceConditionBean(serviceConditionBean: ServiceConditionBean?): String {
        // A null bean is written as a default bean's JSON.
        val json = Gson().toJson(serviceConditionBean ?: ServiceConditionBean())
        return json
    }

    /**
     * 把String转换为serviceConditionBean
     */
    fun toServiceConditionBean(serviceConditionBeanStr: String?): ServiceConditionBean {
        return try {
            // Gson yields null for empty input, so a null or empty string also becomes a default
            // bean.
            val serviceConditionBean = Gson().fromJson(serviceConditionBeanStr ?: "", ServiceConditionBean::class.java)
                ?: ServiceConditionBean()
            serviceConditionBean
        } catch (exception: JsonSyntaxException) {
            ServiceConditionBean()
        } catch (exception: JsonParseException) {
            ServiceConditionBean()
        } catch (exception: IllegalStateException) {
            ServiceConditionBean()
        }
    }

}
