/*
 * Holds a version string and its list of currency entities.
 */
package com.oplus.ointent.regex.rate

data class CurrencyConfig(
    var version: String,
    var entities: List<CurrencyEntity>
)
