/*
 * Puts many unrelated orderings into one Comparator, with the mode fixed at construction choosing
 * the branch. Each branch casts both arguments to the type its mode expects, so comparing other
 * types throws ClassCastException. Some modes hand both operands to static helpers on other
 * classes. The others compare fields directly: they reverse the operands or negate the result for
 * descending order and break ties on further keys. Any mode outside 0 to 27 compares lists by
 * their natural maximum.
 */
package app.dispatch

import chain.CompareChain

import android.net.wifi.ScanResult

import com.applovin.impl.o7_2
import com.applovin.impl.p7_2
import com.google.android.exoplayer2.metadata.mp4.SlowMotionData
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl
import com.google.android.exoplayer2.upstream.cache.CacheSpan
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.x_2
import com.my.tracker.obfuscated.d0_2

import scoring.ScoredItem

import indexing.IndexedEntry

import io.sentry.h1_2

import files.FileNaming
import nodes.NodeOwner
import ordering.OrderedItem
import ranking.RankedEntry
import rating.RatedItem
import rating.ValuedItem
import reporting.ReportStore
import reports.ReportEntry
import safety.CrashShield
import selection.Candidate
import selection.CandidateComparator
import selection.ComparableCandidate
import selection.RankedCandidate
import sorting.NamedEntry
import tasks.TaskEntry
import tasks.TimedEntry

import java.io.File
import java.util.Collections
import java.util.Comparator

class DispatchComparator : Comparator<Any> {

    /**
     * Modes 0 to 27 have explicit branches, and every other value uses the final list comparison.
     */
    val mode : Int

    constructor(mode: Int) { this.mode = mode }

    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: Any, o2: Any): Int = when (mode) {
        0 -> {
            val p = o1 as PackRow
            val p2 = o2 as PackRow
            // Ascending by order, so the result is negative when p has the smaller order.
            p.order - p2.order
        }
        1 -> {
            val p = o1 as PackRow
            val p2 = o2 as PackRow
            p.weight.compareTo(p2.weight)
        }
        // Operands are swapped, so the higher priority sorts first. For example, with priorities 5
        // and 2, 2.compareTo(5) is -1, which puts 5 first.
        2 -> {
            val p = o1 as RankedEntry
            (o2 as RankedEntry).priority.compareTo(p.priority)
        }
        // Names compare with swapped operands, giving descending order by name.
        3 -> {
            val file = o1 as File
            (o2 as File).name.compareTo(file.name)
        }
        4 -> {
            val file = o1 as File
            val file1 = o2 as File
            val name = file.name
            // Only the first prefixLength characters count, so files sharing that prefix compare
            // equal. A name shorter than the prefix makes substring throw
            // StringIndexOutOfBoundsException.
            val length = FileNaming.prefixLength
            name.substring(0, length).compareTo(file1.name.substring(0, length))
        }
        5 -> {
            val p = o1 as NamedEntry
            val p2 = o2 as NamedEntry
            val compare = p.order.compareTo(p2.order)
            // Sorted by order, with key breaking ties.
            if (compare == 0) p.key.compareTo(p2.key) else compare
        }
        // Modes 6 to 9 and 12 return whatever the delegated static helper returns for the pair.
        6 -> o7_2.b(o1 as p7_2, o2 as p7_2)
        7 -> SlowMotionData.Segment.a(o1 as SlowMotionData.Segment, o2 as SlowMotionData.Segment)
        8 -> BaseUrlExclusionList.a(o1 as BaseUrl, o2 as BaseUrl)
        9 -> LeastRecentlyUsedCacheEvictor.a(o1 as CacheSpan, o2 as CacheSpan)
        10 -> {
            val vr1 = o1 as i0_2
            val vr2 = o2 as i0_2
            // Descending by x_2.a of each item; mode 11 applies the same rule to the h field.
            x_2.a(vr2).compareTo(x_2.a(vr1))
        }
        11 -> {
            val vr1 = (o1 as q_2).h
            val vr2 = (o2 as q_2).h
            x_2.a(vr2).compareTo(x_2.a(vr1))
        }
        12 -> d0_2.b(o1 as ScanResult, o2 as ScanResult)
        13 -> {
            val p = o1 as ScoredItem
            val p2 = o2 as ScoredItem
            // secondaryScore sorts descending, and ties fall back to firstKey and then secondKey,
            // both ascending.
            var compare = p2.secondaryScore.compareTo(p.secondaryScore)
            if (compare == 0) {
                compare = p.firstKey.compareTo(p2.firstKey)
                if (compare == 0) {
                    compare = p.secondKey.compareTo(p2.secondKey)
                }
            }
            compare
        }
        14 -> {
            val p = o1 as ScoredItem
            val p2 = o2 as ScoredItem
            // primaryScore sorts descending, and unlike mode 13 the tie-breaks on firstKey and
            // secondKey are descending too.
            var compare = p2.primaryScore.compareTo(p.primaryScore)
            if (compare == 0) {
                compare = p2.firstKey.compareTo(p.firstKey)
                if (compare == 0) {
                    compare = p2.secondKey.compareTo(p.secondKey)
                }
            }
            compare
        }
        15 -> {
            val p = o1 as IndexedEntry
            val p2 = o2 as IndexedEntry
            p.index.compareTo(p2.index)
        }
        16 -> {
            val p = o1 as TaskEntry
            val p2 = o2 as TaskEntry
            // Lowest spec.priority sorts first.
            p.spec.priority.compareTo(p2.spec.priority)
        }
        17 -> {
            val x = o1 as TimedEntry
            val v = o2 as TimedEntry
            x.timestamp.compareTo(v.timestamp)
        }
        18 -> {
            val p = o1 as h1_2
            val p2 = o2 as h1_2
            // The same instance returns 0 without calling q(); otherwise q() decides, and the
            // string of e().b breaks ties.
            if (p === p2) 0 else {
                val result = p.q().a(p2.q())
                if (result != 0) result else p.e().b.toString().compareTo(p2.e().b.toString())
            }
        }
        19 -> {
            val file = o1 as File
            val file1 = o2 as File
            // Oldest first; File.lastModified returns 0 for a missing file, so missing files sort
            // ahead.
            file.lastModified().compareTo(file1.lastModified())
        }
        20 -> {
            // Negating the comparison gives descending order, so the higher rating comes first.
            val x = o1 as RatedItem
            val v = o2 as RatedItem
            -x.rating.value.compareTo(v.rating.value)
        }
        21 -> {
            val x = o1 as ValuedItem
            val v = o2 as ValuedItem
            -x.value.compareTo(v.value)
        }
        22 -> {
            val x = o1 as OrderedItem
            val v = o2 as OrderedItem
            x.key.compareWith(v.key)
        }
        23 -> {
            val a = o1 as NodeOwner
            val b = o2 as NodeOwner
            val t = a.zIndex
            val v = b.zIndex
            // Ordered by zIndex, with placeOrder breaking equal zIndex values.
            if (t == v) a.placeOrder.compareTo(b.placeOrder) else t.compareTo(v)
        }
        24 -> {
            val a = o1 as ReportEntry
            val b = o2 as ReportEntry
            // When CrashShield blocks ReportStore, every pair compares as 0. Otherwise newer
            // timestamps sort first, and a null timestamp on a yields -1 while one only on b
            // yields 1. A Throwable is handed to CrashShield and leaves the result at 0.
            val blocked = CrashShield.isBlocked(ReportStore::class.java)
            var i = 0
            if (!blocked) {
                try {
                    val timestamp = a.timestamp
                    if (timestamp != null) {
                        val otherTimestamp = b.timestamp
                        i = if (otherTimestamp != null) otherTimestamp.compareTo(timestamp) else 1
                    } else {
                        i = -1
                    }
                } catch (e1: Throwable) {
                    CrashShield.handle(ReportStore::class.java, e1)
                }
            }
            i
        }
        // Descending by j, computed by subtraction.
        25 -> {
            val p = o1 as io.bidmachine.media3.common.b_2
            (o2 as io.bidmachine.media3.common.b_2).j - p.j
        }
        26 -> {
            val od1 = o1 as List<Candidate>
            val od2 = o2 as List<Candidate>
            // Only the first element of each list counts, so an empty list throws
            // IndexOutOfBoundsException.
            od1[0].compareWith(od2[0])
        }

        27 -> {
            val od1 = o1 as List<RankedCandidate>
            val od2 = o2 as List<RankedCandidate>
            // The chain compares, in order, each list's maximum under CandidateComparator(1), then
            // the list sizes, then each maximum under CandidateComparator(2). Collections.max
            // throws NoSuchElementException for an empty list.
            CompareChain.startWith(RankedCandidate.compareOptions(
                    Collections.max(od1, CandidateComparator(1)),
                    Collections.max(od2, CandidateComparator(1))))
                .compareInts(od1.size, od2.size)
                .compareObjects(Collections.max(od1, CandidateComparator(2)),
                    Collections.max(od2, CandidateComparator(2)), CandidateComparator(2))
                .result()
        }

        else -> {
            // Collections.max uses natural ordering here, and an empty list throws
            // NoSuchElementException.
            val od1 = o1 as List<ComparableCandidate>
            val od2 = o2 as List<ComparableCandidate>
            Collections.max(od1).compareWith(Collections.max(od2))
        }
    }
}
