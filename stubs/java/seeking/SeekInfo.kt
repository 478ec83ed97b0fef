// Stand-in for ExoPlayer's SeekMap: only the members this app calls.
package seeking

interface SeekInfo {
    fun getDurationUs(): Long
    fun isSeekable(): Boolean
}
