/*
 * Backs RandomSource with the calling thread's ThreadLocalRandom, so each thread draws from its
 * own generator. Ranged methods include origin, exclude bound, and throw when origin is not below
 * bound.
 */
package util.random

import random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {
    override fun nextIntInRange(origin: Int, bound: Int): Int {
        return ThreadLocalRandom.current().nextInt(origin, bound)
    }

    override fun nextLongInRange(origin: Long, bound: Long): Long {
        return ThreadLocalRandom.current().nextLong(origin, bound)
    }

    override fun getRandom(): Random = ThreadLocalRandom.current()
}
