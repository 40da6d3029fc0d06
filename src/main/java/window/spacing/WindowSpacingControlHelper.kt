/*
 * Holds two mode constants, a log tag, and a mutable map from keys to integers.
 */
package window.spacing

class WindowSpacingControlHelper {

    companion object {
        const val MODE_ONE = 1

        const val MODE_TWO = 2
    }

    @JvmField
    val TAG = "WindowSpacingControlHelper"


    @JvmField
    var spacingCache: MutableMap<Any, Int> = HashMap()


}
