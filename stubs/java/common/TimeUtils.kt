// Stand-in for an ad SDK's timestamp helper: only the members this app calls.
package common

object TimeUtils {
    @JvmStatic
    fun toTimestamp(timeMillis: Long): Long = timeMillis
}
