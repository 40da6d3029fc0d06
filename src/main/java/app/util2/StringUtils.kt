/*
 * Static null-or-empty check; whitespace-only strings count as non-empty.
 */
package app.util2

object StringUtils {

    @JvmStatic

    fun isNullOrEmpty(str: String?): Boolean {
        return str == null || str.isEmpty()
    }
}
