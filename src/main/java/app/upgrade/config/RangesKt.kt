/*
 * Standalone Int threshold predicates.
 */
package app.upgrade.config

/**
 * Kotlin's % keeps the sign, so -11 % 10 is -1 and negatives never match.
 */
fun isLastDigitOne(angle: Int) = angle % 10 == 1

fun isAtLeast200(angle: Int) = angle >= 200

fun isInRange101To199(angle: Int) = angle in 101..199
