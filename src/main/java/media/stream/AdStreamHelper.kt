/*
 * The instances return fixed results: no chunks, an already-completed true task, playlist parsers,
 * wall-clock time and codec adapters chosen by API level. The companion runs a timeout queue and
 * turns JSON into ad custom parameters. scheduleTimeout and awaitTimedOutNode share TimeoutNode's
 * static head, queue and condition. Scheduling computes each node's absolute timeoutAt and inserts
 * it into an array heap headed at index 1, and awaitTimedOutNode removes that head once it
 * expires. Neither method takes a lock itself, so concurrent use relies on the callers.
 */
package media.stream

import asynccodec.AsyncAdapterFactory

import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfiguration

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import common.MimeUtil

import hls.MediaPlaylist
import hls.MultivariantPlaylist
import hls.PlaylistParser
import hls.PlaylistParserFactory

import io.bidmachine.CustomParams

import java.io.IOException
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

import org.json.JSONObject

import playback.PlaybackComponent

import setup.DefaultSetup

import streams.TimeoutNode
import streams.WatchdogThread

import synccodec.SyncAdapterFactory

import timing.TimeSource

import upstream.ChunkIterator
import upstream.ResponseParser

import util.Logger
import util.PlatformInfo

class AdStreamHelper(@JvmField val type: Int) : ChunkIterator, OnUserEarnedRewardListener, TimeSource,
    PlaylistParserFactory, CodecAdapterFactory, SuccessContinuation<Void?, Boolean>, PlaybackComponent {

    /**
     * The no-argument form uses type 16 and constructs a DefaultSetup whose instance is not kept.
     */
    constructor() : this(16) {
        DefaultSetup()
    }

    companion object {
        /**
         * Schedules [node] in the timeout queue, starting the watchdog thread on first use.
         */
        @JvmStatic
        fun scheduleTimeout(node: TimeoutNode, nanos: Long, hasDeadline: Boolean) {
            // Creating the head sentinel marks the queue as started, so later calls skip this
            // block. The watchdog is a daemon, so it does not keep the process alive on its own.
            if (TimeoutNode.head == null) {
                TimeoutNode.head = TimeoutNode()
                val thread: Thread = WatchdogThread("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }

            val now = System.nanoTime()
            // For example, a 5 s timeout with a deadline 2 s away gives min(5 s, 2 s) + now, so
            // timeoutAt = now + 2 s.
            if (nanos != 0L && hasDeadline) {
                // Compute the earliest event; either timeout or deadline.
                node.timeoutAt = Math.min(nanos, node.deadlineNanoTime() - now) + now
            } else if (nanos != 0L) {
                node.timeoutAt = now + nanos
            } else {
                // With neither a timeout nor a deadline there is nothing to wait for, so this
                // combination is rejected.
                if (!hasDeadline) {
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }

            // Insert the node into the heap, growing its backing array when full.
            val queue = TimeoutNode.queue
            // The heap starts at index 1, so the new size is also the slot being filled. When size
            // reaches the array length, for example 8 of 8, the array doubles to 16 before
            // insertAt writes index 8.
            val size = queue.size + 1
            queue.size = size
            val nodes = queue.nodes as Array<TimeoutNode?>
            if (size == nodes.size) {
                val resizedArray = arrayOfNulls<TimeoutNode>(size * 2)
                nodes.copyInto(resizedArray)
                queue.nodes = resizedArray
            }
            queue.insertAt(size, node)

            // The node became the head, so the watchdog must re-check its wait.
            if (node.index == 1) {
                TimeoutNode.condition.signal()
            }
        }

        /**
         * Removes and returns the head of the timeout queue once it has timed out.
         * Returns null while waiting, and the queue's head sentinel when the queue
         * stayed empty for the whole idle timeout.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimedOutNode(): TimeoutNode? {
            val queue = TimeoutNode.queue
            // Index 1 holds the head node that scheduleTimeout signals about.
            val node = (queue.nodes as Array<TimeoutNode?>)[1]

            if (node == null) {
                val startNanos = System.nanoTime()
                TimeoutNode.condition.await(TimeoutNode.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // The queue is checked again after waking because a node may have been scheduled
                // meanwhile. An early signal, or a wait that ends before the idle period, returns
                // null so the caller can loop.
                if ((queue.nodes as Array<TimeoutNode?>)[1] == null &&
                    System.nanoTime() - startNanos >= TimeoutNode.IDLE_TIMEOUT_NANOS
                ) {
                    return TimeoutNode.head
                }
                return null
            }

            // A remaining time of zero or less means the head has expired, and it is taken below.
            val remaining = node.timeoutAt - System.nanoTime()
            if (remaining > 0L) {
                // The head has not timed out yet; wait for the rest of the interval.
                TimeoutNode.condition.await(remaining, TimeUnit.NANOSECONDS)
                return null
            }

            queue.remove(node)
            node.state = 2
            return node
        }

        @JvmStatic
        fun buildCustomParams(obj: JSONObject?): CustomParams {
            val params = CustomParams().addParam("mediation_mode", "bidon")
            if (obj != null) {
                val jsonObj = obj.optJSONObject("custom_parameters")
                if (jsonObj != null) {
                    try {
                        val iter = jsonObj.keys()
                        while (iter.hasNext()) {
                            val key = iter.next()
                            val v = jsonObj.optString(key)
                            params.addParam(key, v)
                        }
                    } catch (ignored: Throwable) {
                    }
                }
            }
            return params
        }
    }

    private fun ignoreReward(item: RewardItem) {}

    private fun discardReward(item: RewardItem) {}

    override fun createPlaylistParser(): ResponseParser {
        return PlaylistParser(MultivariantPlaylist.EMPTY, null)
    }

    /**
     * Both chunk times throw for every type, which matches next returning false: this iterator has
     * no chunks.
     */
    override fun getChunkEndTimeUs(): Long {
        return when (type) {
            0 -> throw NoSuchElementException()
            else -> throw NoSuchElementException()
        }
    }

    override fun getChunkStartTimeUs(): Long {
        return when (type) {
            0 -> throw NoSuchElementException()
            else -> throw NoSuchElementException()
        }
    }

    /**
     * Wall-clock milliseconds can jump when the system time changes, unlike the elapsed realtime
     * clock used elsewhere.
     */
    override fun getTime(): Long {
        return System.currentTimeMillis()
    }

    override fun createPlaylistParser(
        multivariantPlaylist: MultivariantPlaylist,
        previousMediaPlaylist: MediaPlaylist?
    ): ResponseParser {
        return PlaylistParser(multivariantPlaylist, previousMediaPlaylist)
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        val sdkInt = PlatformInfo.SDK_INT
        // The condition holds only from API 31 upward. For example, API 30 skips the asynchronous
        // adapter and uses the synchronous one.
        if (sdkInt >= 23 && sdkInt >= 31) {
            val trackType = MimeUtil.trackTypeOf(configuration.format.sampleMimeType)
            Logger.info(
                "DMCodecAdapterFactory",
                "Creating an asynchronous MediaCodec adapter for track type " + PlatformInfo.trackTypeName(trackType)
            )
            return AsyncAdapterFactory(trackType).createAdapter(configuration)
        }
        return SyncAdapterFactory().createAdapter(configuration)
    }

    override fun next(): Boolean {
        return when (type) {
            0 -> false
            else -> false
        }
    }

    override fun onUserEarnedReward(item: RewardItem) {}

    /**
     * The Void result is ignored and a task already completed with true is returned.
     */
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }
}
