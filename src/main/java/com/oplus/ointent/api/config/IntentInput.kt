/*
 * Carries one intent request, an id and input text, with mutable options, a type priority array
 * and an optional interceptor.
 */
package com.oplus.ointent.api.config

import com.oplus.ointent.api.base.IIntentInterceptor
import com.oplus.ointent.api.base.IntentOptions

/**
 * 输入数据类
 */
data class IntentInput(
    val intentId: String,
    val inputText: String
) {
    var options = IntentOptions.DEFAULT_OPTIONS

    var priority: Array<IntentType> = arrayOf()

    var interceptor: IIntentInterceptor? = null
}
