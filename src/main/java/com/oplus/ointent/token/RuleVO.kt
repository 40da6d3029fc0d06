package com.oplus.ointent.token

/**
 * 表达式类
 */
data class RuleVO constructor(
    var platformType: Int = 0,
    var expressions: List<Expression>? = null,
    var commercialConfigName: String,
)
