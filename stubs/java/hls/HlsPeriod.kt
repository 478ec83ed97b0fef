// Stand-in for ExoPlayer's HlsMediaPeriod: its sample stream wrappers, prepare count, track groups and callback.
package hls

import common.TrackGroup

class HlsPeriod(@JvmField val callback: Callback, @JvmField val sampleStreamWrappers: Array<SampleStreamWrapper>) {
    /**
     * Starts at the wrapper count here, while ExoPlayer sets it when prepare() builds its
     * wrappers.
     */
    @JvmField
    var pendingPrepareCount = sampleStreamWrappers.size

    @JvmField
    var trackGroups: Any? = null

    interface Callback {
        fun onPrepared(period: HlsPeriod)

        fun detach(period: HlsPeriod)
    }

    class SampleStreamWrapper(@JvmField val trackGroups: TrackGroups) {
        @JvmField
        var prepared = false

        fun assertPrepared() {
            check(prepared)
        }
    }

    class TrackGroups(private val groups: List<TrackGroup?>) {
        val length: Int
            get() = groups.size

        fun get(index: Int): TrackGroup? = groups[index]
    }
}
