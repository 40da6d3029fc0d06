/*
 * Hands out per-id StatCounters and per-path StatSummary objects from one shared Stat instance.
 * Each object is created and stored on its first request, so repeated lookups return the same
 * object.
 */
package app.stats

import com.oplus.vfxsdk.common.perf.Stat

open class StatsRegistry {
    companion object {

        private var instance = Stat()

        fun getStat(): Stat {
            return instance
        }

        fun getCounters(id: Long): StatCounters {
            val stat = getStat()
            // On a hit, the stored value is cast to StatCounters, which throws if something else
            // was stored under that id.
            val counters = if (stat.a().get(id) != null) {
                stat.a().get(id)!! as StatCounters
            } else {
                val newCounters = StatCounters()
                stat.a().put(id, newCounters)
                newCounters
            }
            return counters
        }

        fun getSummary(path: String): StatSummary {
            val stat = getStat()
            val summary = if (stat.b().get(path) != null) {
                stat.b().get(path)!! as StatSummary
            } else {
                val newSummary = StatSummary()
                stat.b().put(path, newSummary)
                newSummary
            }
            return summary
        }
    }
}
