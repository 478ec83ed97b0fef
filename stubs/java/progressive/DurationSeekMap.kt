// Stand-in for ExoPlayer's ProgressiveMediaPeriod seek map that supplies a known duration: only the members this app calls.
package progressive

import seeking.SeekInfo

class DurationSeekMap(private val period: MediaPeriodImpl, private val seekMap: SeekInfo) : SeekInfo {
    override fun getDurationUs(): Long = period.durationUs

    override fun isSeekable(): Boolean = seekMap.isSeekable()
}
