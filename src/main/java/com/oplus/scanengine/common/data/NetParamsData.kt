/*
 * Mutable key, value and type strings with data-class equality.
 */
package com.oplus.scanengine.common.data

data class NetParamsData(var key: String, var value: String, var type: String)
