/*
 * One instance should serve only one role. The cue methods cast every element to CueEntry and
 * resolveHost casts every element to Pair, so elements of the other kind throw ClassCastException.
 * For cues, insertEntry keeps start-time order, and the lookups depend on it through
 * findIndexAfter or ordered scans. For hosts, the list is filled once and then acts as a cache.
 */
package app.timeline

import ad.AdRepository2
import ad.IterableUtils
import ad.RegularAdRepository
import android.util.Log
import checks.Conditions
import cuedata.CueEntry
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import network.HostResolver
import subtitles.TimedCueStore

/**
 * Holds [CueEntry] items sorted by start time or, when used as a [HostResolver],
 * address/ping pairs of the resolved host.
 */
class TimedCueList(@JvmField val entries: ArrayList<Any>) : TimedCueStore, HostResolver {

    constructor(kind: Int) : this(ArrayList<Any>())

    /**
     * findIndexAfter counts the entries starting at or before timeUs, so index - 1 is the
     * latest-started one, and only that entry is consulted. Example: with [0,1000) and [2000,
     * open), timeUs 1500 gives index 1; entry 0 ended at 1000, so EMPTY is returned.
     */
    override fun getCues(timeUs: Long): AdRepository2 {
        val index = findIndexAfter(timeUs)
        if (index == 0) {
            return RegularAdRepository.EMPTY
        }

        val entry = entries[index - 1] as CueEntry
        if (entry.endTimeUs != -9223372036854775807L && timeUs >= entry.endTimeUs) {
            return RegularAdRepository.EMPTY
        }

        return entry.cues
    }

    /**
     * Returns the next start or end after timeUs, or Long.MIN_VALUE when none is left. With the
     * entries above, 500 gives 1000 because that end comes before the next start, 1500 gives 2000,
     * and 2500 gives MIN_VALUE.
     */
    override fun getNextEventTime(timeUs: Long): Long {
        if (entries.isEmpty()) {
            return Long.MIN_VALUE
        }
        if (timeUs < (entries[0] as CueEntry).startTimeUs) {
            return (entries[0] as CueEntry).startTimeUs
        }
        for (i in 1 until entries.size) {
            val nextEntry = entries[i] as CueEntry
            val nextEventStartUs = nextEntry.startTimeUs
            if (timeUs < nextEventStartUs) {
                val previousEntry = entries[i - 1] as CueEntry
                val previousEventEndUs = previousEntry.endTimeUs
                if (previousEventEndUs != -9223372036854775807L && previousEventEndUs > timeUs && previousEventEndUs < nextEventStartUs) {
                    return previousEventEndUs
                }
                return nextEventStartUs
            }
        }
        val lastEntry = IterableUtils.getLast(entries) as CueEntry
        val lastEventEndUs = lastEntry.endTimeUs
        if (lastEventEndUs != -9223372036854775807L && timeUs < lastEventEndUs) {
            return lastEventEndUs
        }
        return Long.MIN_VALUE
    }

    /**
     * Keeps the latest-started entry while it is open-ended or ends at or after timeUs, and drops
     * everything before it. With the same entries, 1500 removes only the first entry and 500
     * removes nothing.
     */
    override fun discardCuesBefore(timeUs: Long) {
        val index = findIndexAfter(timeUs)
        if (index == 0) {
            return
        }
        val lastCueEntry = entries[index - 1] as CueEntry
        val fromIndex =
            if (lastCueEntry.endTimeUs == -9223372036854775807L || lastCueEntry.endTimeUs >= timeUs) index - 1 else index
        entries.subList(0, fromIndex).clear()
    }

    override fun clear() {
        entries.clear()
    }

    /**
     * Returns the latest boundary at or before timeUs. It returns the sentinel, not
     * getNextEventTime's Long.MIN_VALUE, when the list is empty or timeUs precedes the first
     * start. With the same entries, 1500 gives 1000, 500 gives 0 and 2000 gives 2000.
     */
    override fun getPreviousEventTime(timeUs: Long): Long {
        if (entries.isEmpty() || timeUs < (entries[0] as CueEntry).startTimeUs) {
            return -9223372036854775807L
        }
        for (i in 1 until entries.size) {
            val startUs = (entries[i] as CueEntry).startTimeUs
            if (timeUs == startUs) {
                return startUs
            } else if (timeUs < startUs) {
                val previous = entries[i - 1] as CueEntry
                val endUs = previous.endTimeUs
                return if (endUs != -9223372036854775807L && endUs <= timeUs) endUs else previous.startTimeUs
            }
        }
        val last = IterableUtils.getLast(entries) as CueEntry
        val endUs = last.endTimeUs
        return if (endUs != -9223372036854775807L && timeUs >= endUs) endUs else last.startTimeUs
    }

    override fun resolveHost(host: String): List<InetAddress> {
        synchronized(entries) {
            // Resolves and pings only once; later calls reuse the stored addresses.
            if (entries.isEmpty()) {
                var addresses: Array<out InetAddress>?
                val logLabel = "Server DNS"
                try {
                    try {
                        addresses = InetAddress.getAllByName(host)
                    } catch (e: NullPointerException) {
                        val error = UnknownHostException("Broken system behaviour for dns lookup of $host")
                        error.initCause(e)
                        throw error
                    }
                } catch (e: UnknownHostException) {
                    e.printStackTrace()
                    addresses = null
                }
                var reachable = false
                if (addresses != null) {
                    for (address in addresses) {
                        try {
                            val time = System.currentTimeMillis()
                            // Each address gets up to 2000 ms. Reachable and unreachable addresses
                            // are both stored with their elapsed milliseconds, but an address
                            // whose check throws IOException is left out.
                            if (address.isReachable(2000)) {
                                reachable = true
                                val timeStr = (System.currentTimeMillis() - time).toInt()
                                entries.add(Pair(address, timeStr))
                                Log.i(logLabel, "${address.hostName} : ${address.hostAddress} PING = $timeStr")
                            } else {
                                val timeStr = (System.currentTimeMillis() - time).toInt()
                                entries.add(Pair(address, timeStr))
                                Log.w(
                                    logLabel,
                                    "${address.hostName} : ${address.hostAddress} is not Reachable with PING = $timeStr"
                                )
                            }
                        } catch (e: IOException) {
                            Log.e(logLabel, "${address.hostAddress} failed because ${e.message}")
                            e.printStackTrace()
                        }
                    }
                }
                // Sorting by ping happens only when some address answered; otherwise the entries
                // stay in lookup order.
                if (reachable) {
                    if (entries.size > 1) {
                        entries.sortWith(compareBy<Any> { (it as Pair<*, *>).second as Int })
                    }
                }
            }
        }
        // map builds a new list, so callers get a snapshot; it is empty after a failed lookup.
        return synchronized(entries) { entries.map { (it as Pair<*, *>).first as InetAddress } }
    }

    /**
     * The start must not be the sentinel. Scanning from the end places the entry after the last
     * one with an equal or earlier start, so ties keep arrival order. The result is true only when
     * the entry is active at removeAdGroupIndex and no later-starting entry has begun by then.
     * Example: with open-ended starts 0 and 500, inserting start 300 gives true when tested at 400
     * and false at 600.
     */
    override fun insertEntry(cueEntry: CueEntry, removeAdGroupIndex: Long): Boolean {
        Conditions.checkArgument(cueEntry.startTimeUs != -9223372036854775807L)
        var isRemovedInTimeUs = cueEntry.startTimeUs <= removeAdGroupIndex
                && (cueEntry.endTimeUs == -9223372036854775807L
                || removeAdGroupIndex < cueEntry.endTimeUs)
        for (i in entries.size - 1 downTo 0) {
            if (cueEntry.startTimeUs >= (entries[i] as CueEntry).startTimeUs) {
                entries.add(i + 1, cueEntry)
                return isRemovedInTimeUs
            }
            if ((entries[i] as CueEntry).startTimeUs <= removeAdGroupIndex) {
                isRemovedInTimeUs = false
            }
        }
        entries.add(0, cueEntry)
        return isRemovedInTimeUs
    }

    /**
     * A linear scan returning the first index whose start is after timeUs, which equals the count
     * of entries starting at or before it. For example, starts 0 and 2000 give 2 at timeUs 2000.
     */
    fun findIndexAfter(timeUs: Long): Int {
        for (i in entries.indices) {
            if (timeUs < (entries.get(i) as CueEntry).startTimeUs) {
                return i
            }
        }
        return entries.size
    }
}
