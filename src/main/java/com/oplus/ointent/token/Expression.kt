/*
 * Holds a rule string with its id and optional package names, null by default.
 */
package com.oplus.ointent.token

data class Expression(
    val id: Long,
    val rule: String,//表达式
    val pkgNames:List<String>? = null // 包名
)
