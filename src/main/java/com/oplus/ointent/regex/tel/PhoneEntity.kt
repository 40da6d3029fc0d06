/*
 * Pairs num, which TelPhoneDetector compiles as a regex, with name, used as specType.
 */
package com.oplus.ointent.regex.tel

data class PhoneEntity(
    var num: String,
    var name: String,
)
