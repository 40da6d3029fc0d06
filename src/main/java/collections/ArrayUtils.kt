/*
 * Hashes nested arrays by content and checks a range end against a size.
 */
package collections

import java.util.Arrays

/**
 * 返回数组的散列代码，这些数组直接或通过嵌套的数组来包含其他数组
 */
fun <T> deepHashCode(array: Array<out T>?): Int = Arrays.deepHashCode(array)

/** 如果toIndex大于size，则抛出异常*/
fun checkRangeIndexes(toIndex: Int, size: Int) {
    // toIndex equal to size passes; only a larger value throws.
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}
