/*
 * Supplies BaseRandom's operations from the calling thread's ThreadLocalRandom, fetched again on
 * each call, so instances share no generator state across threads.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import randombase.BaseRandom

class ThreadRandom :
    BaseRandom() {

    override val random: Random
        get() = ThreadLocalRandom.current()

    /**
     * Both range methods include from and exclude until, and throw IllegalArgumentException unless
     * from is less than until.
     */
    override fun nextIntInRange(from: Int, until: Int): Int {
        val tlr = ThreadLocalRandom.current()
        return tlr.nextInt(from, until)
    }

    override fun nextLongInRange(from: Long, until: Long): Long {
        val tlr = ThreadLocalRandom.current()
        return tlr.nextLong(from, until)
    }

    override fun nextSmallLong(): Long {
        val tlr = ThreadLocalRandom.current()
        // Range is 0 to 999.
        return tlr.nextLong(1_000)
    }

}
