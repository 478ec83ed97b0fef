// Stand-in for ExoPlayer's Subtitle interface: only the members this app calls.
package captions

interface TimedCues {
    fun getCues(timeUs: Long): List<Any?>
    fun getEventTime(index: Int): Long
    fun getEventTimeCount(): Int
    fun getNextEventTimeIndex(timeUs: Long): Int
}
