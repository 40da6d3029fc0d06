/*
 * Holds a version string and the mutable list of PhoneEntity entries.
 */
package com.oplus.ointent.regex.tel

data class PhoneConfig(
    var version: String,
    var phones: MutableList<PhoneEntity>,
)
