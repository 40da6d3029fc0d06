/*
 * Measures wall-clock time since the last reset. Reading elapsedMillis takes a lap first, so it
 * reports the time up to that read.
 */
package app.timing

open class Stopwatch(start: Boolean) {

    @Volatile
    var startTime: Long = 0L
        private set

    @Volatile
    private var elapsed: Long = 0L

    init {
        // Without start, startTime stays 0 until reset is called.
        if (start) {
            reset()
        }
    }

    @Synchronized
    fun reset(): Long {
        elapsed = 0L
        startTime = System.currentTimeMillis()
        return startTime
    }

    @Synchronized
    fun lap(): Long {
        val now = System.currentTimeMillis()
        elapsed = now - startTime
        return now
    }

    val elapsedMillis: Long
        get() {
            lap()
            return elapsed
        }
}
