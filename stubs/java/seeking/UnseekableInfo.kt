// Stand-in for ExoPlayer's SeekMap.Unseekable: only the members this app calls.
package seeking

class UnseekableInfo(private val durationUs: Long) : SeekInfo {
    override fun getDurationUs(): Long = durationUs

    override fun isSeekable(): Boolean = false
}
