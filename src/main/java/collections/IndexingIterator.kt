package collections

/*
 * Wraps an iterator to iterate its values with an index
 * 包装一个迭代器，包含索引
 *
 */
internal class IndexingIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0
    override fun hasNext(): Boolean = iterator.hasNext()
    override fun next(): IndexedValue<T> {
        // index++ wraps to a negative value after Int.MAX_VALUE items; the check throws before a
        // negative index is returned.
        val current = index++
        if (current < 0) {
            throwIndexOverflow()
        }
        return IndexedValue(current, iterator.next())
    }
}
