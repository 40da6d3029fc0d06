package http2

/** HTTP/2 connection settings. */
class Settings2 {
    /**
     * Bit n is set once values[n] has been assigned. For example, setting id 7 sets 0x80.
     */
    var flags: Int = 0

    val values = IntArray(10)

    /* 获取设置参数。 */
    operator fun get(id: Int): Int = values[id]

    // Setting 1 if set, else -1.
    fun headerTableSize() = if (flags and 0x2 != 0) values[1] else -1

    // Setting 7 if set, else 65535.
    fun maxFrameSize() = if (flags and 0x80 != 0) values[7] else 0xffff

    // Setting 4 if set, else Int.MAX_VALUE.
    fun maxConcurrentStreams() = if (flags and 0x10 != 0) values[4] else Integer.MAX_VALUE

    // Setting 5 if set, else the given default.
    fun initialWindowSize(defaultValue: Int): Int {
        return if (flags and 0x20 != 0) values[5] else defaultValue
    }

    fun isSet(id: Int): Boolean {
        return flags and (1 shl id) != 0
    }

    fun merge(other: Settings2) {
        for (i in 0 until COUNT) {
            // Only ids the other instance marked as set overwrite ours. Unset ids keep their
            // current value.
            if (!other.isSet(i)) continue
            set(i, other[i])
        }
    }

    operator fun set(id: Int, value: Int): Settings2 {
        // Ids outside 0..9 are ignored, which also keeps the shift below within the flag bits.
        if (id < 0 || id >= values.size) {
            return this // Discard unknown settings.
        }

        flags = flags or (1 shl id)
        values[id] = value
        return this
    }

    /**
     * Counts the settings that were set, not the array length. Flags 0x82 gives 2.
     */
    fun size(): Int = Integer.bitCount(flags)

    companion object {
        const val COUNT = 10
    }
}
