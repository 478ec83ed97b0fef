// Stand-in for ExoPlayer's Timeline: only the members this app calls.
package timelines

open class MediaTimeline {
    open fun isEmpty(): Boolean = true

    open fun getPeriodByUid(uid: Any?, period: Period): Period = period

    class Period {
        @JvmField
        var positionInWindowUs: Long = 0L
    }
}
