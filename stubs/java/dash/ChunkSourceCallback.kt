// Stand-in for ExoPlayer's DashSegmentIndex: only the members this app calls.
package dash

import manifest.SegmentUrl

interface ChunkSourceCallback {
    fun getFirstSegmentNum(): Long
    fun getFirstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long
    fun getSegmentNum(timeUs: Long, periodDurationUs: Long): Long
    fun getTimeUs(segmentNum: Long): Long
    fun getDurationUs(segmentNum: Long, periodDurationUs: Long): Long
    fun getSegmentUrl(segmentNum: Long): SegmentUrl
    fun getNextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long
    fun isExplicit(): Boolean
    fun getSegmentCount(periodDurationUs: Long): Long
    fun getAvailableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long
}
