// Stand-in for ExoPlayer's MediaSource.MediaPeriodId: only the members this app calls.
package source

open class PeriodId(@JvmField val periodUid: Any?, @JvmField val adGroupIndex: Int = -1) {
    fun isAd(): Boolean = adGroupIndex != -1

    override fun equals(other: Any?): Boolean =
        other is PeriodId && other.periodUid == periodUid && other.adGroupIndex == adGroupIndex

    override fun hashCode(): Int = (periodUid?.hashCode() ?: 0) * 31 + adGroupIndex
}
