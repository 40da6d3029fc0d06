/*
 * Describes one currency by region, Chinese and English names, units, symbols and code.
 */
package com.oplus.ointent.regex.rate

data class CurrencyEntity(
    var cRegion: String,
    var cNameCN: String,
    var cNameEN: String,
    var cUnits: String?,
    var cSymbols: String?, // 一级符号，有些可以单独用作货币标识(例如￥)
    var cCode: String
) {

    /**
     * Splits cSymbols on semicolons and reports whether the input contains any piece. A null
     * cSymbols gives false, and an empty piece, such as one from a trailing semicolon, matches any
     * input.
     */
    fun containerSymbols(input: String): Boolean {
        cSymbols?.let {
            val symbols = it.split(";")
            for (symbol in symbols) {
                if (input.contains(symbol)) {
                    return true
                }
            }
        }
        return false
    }

}
