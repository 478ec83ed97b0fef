// Stand-in for the legacy ExoPlayer Subtitle interface: only the members this app calls.
package legacycaptions

interface LegacyTimedCues {
    fun getCues(timeUs: Long): List<Any?>
    fun getEventTime(index: Int): Long
    fun getEventTimeCount(): Int
    fun getNextEventTimeIndex(timeUs: Long): Int
}
