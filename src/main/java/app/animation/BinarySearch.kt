/*
 * Searches an array kept in ascending order of the selector's key, returning the index of a match
 * or, when no key matches, the low bound where the loop stopped.
 */
package app.animation

inline fun <T, K : Comparable<K>> Array<out T>.binarySearchBy(
    key: K,
    crossinline selector: (T) -> K,
): Int {
    var low = 0
    var high = size - 1
    while (low <= high) {
        val mid = low + high
        val midVal = selector(get(mid))
        val cmp = key.compareTo(midVal)
        when {
            cmp < 0 -> high = mid - 1
            cmp > 0 -> low = mid + 1
            else -> return mid // key found
        }
    }
    return low // insertion point when the key is absent
}
