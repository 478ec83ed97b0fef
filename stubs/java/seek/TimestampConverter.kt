// Stand-in for ExoPlayer's BinarySearchSeeker.SeekTimestampConverter: only the members this app calls.
package seek

interface TimestampConverter {
    fun timeUsToTargetTime(timeUs: Long): Long
}
