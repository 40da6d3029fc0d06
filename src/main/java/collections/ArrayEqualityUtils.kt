/*
 * Compares two object arrays element by element, recursing into nested object arrays and comparing
 * primitive and unsigned arrays by content, so distinct arrays with equal nested contents count as
 * equal.
 */
package collections

import java.util.Arrays

/**
 *  判断两个数组是否深度相等，嵌套的数组按内容比较
 */
fun <T> deepEquals(a: Array<out T>?, b: Array<out T>?): Boolean {
    if (a === b) {
        return true
    }
    // One side null, or differing lengths, fail here; both null was already caught by the identity
    // check above.
    if (a == null || b == null || a.size != b.size) {
        return false
    }
    for (i in a.indices) {
        val v1 = a[i]
        val v2 = b[i]
        // The same reference, including both elements null, needs no further check.
        if (v1 === v2) {
            continue
        }
        if (v1 == null || v2 == null) {
            return false
        }
        when {
            // Element types must match pairwise: an IntArray beside a LongArray falls to the else
            // branch, where plain equality compares the arrays by reference and fails.
            v1 is Array<*> && v2 is Array<*> -> if (!deepEquals(v1, v2)) return false
            v1 is ByteArray && v2 is ByteArray -> if (!Arrays.equals(v1, v2)) return false
            v1 is ShortArray && v2 is ShortArray -> if (!Arrays.equals(v1, v2)) return false
            v1 is IntArray && v2 is IntArray -> if (!Arrays.equals(v1, v2)) return false
            v1 is LongArray && v2 is LongArray -> if (!Arrays.equals(v1, v2)) return false
            v1 is FloatArray && v2 is FloatArray -> if (!Arrays.equals(v1, v2)) return false
            v1 is DoubleArray && v2 is DoubleArray -> if (!Arrays.equals(v1, v2)) return false
            v1 is CharArray && v2 is CharArray -> if (!Arrays.equals(v1, v2)) return false
            v1 is BooleanArray && v2 is BooleanArray -> if (!Arrays.equals(v1, v2)) return false
            v1 is UByteArray && v2 is UByteArray -> if (!v1.contentEquals(v2)) return false
            v1 is UShortArray && v2 is UShortArray -> if (!v1.contentEquals(v2)) return false
            v1 is UIntArray && v2 is UIntArray -> if (!v1.contentEquals(v2)) return false
            v1 is ULongArray && v2 is ULongArray -> if (!v1.contentEquals(v2)) return false
            else -> if (v1 != v2) return false
        }
    }
    return true
}
