/*
 * Declares a mutable data class with a Long identifier and twenty String slots, each defaulted so
 * an instance can be built with no arguments.
 */
package app.upgrade.config

data class CoreEntity(
    var _id: Long = 0,

    var data1: String = "",
    var data2: String = "",
    var data3: String = "",
    var data4: String = "",
    var data5: String = "",
    var data6: String = "",
    var data7: String = "",
    var data8: String = "",
    var data9: String = "",
    var data10: String = "",
    var data11: String = "",
    var data12: String = "",
    var data13: String = "",
    var data14: String = "",
    var data15: String = "",
    var data16: String = "",
    var data17: String = "",
    var data18: String = "",
    var data19: String = "",
    var data20: String = ""
) {
    /**
     * Empty companion lets extension functions be called as CoreEntity.name().
     */
    companion object
}
