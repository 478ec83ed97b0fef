// Stand-in for ExoPlayer's MediaChunkIterator: only the members this app calls.
package upstream

interface ChunkIterator {
    fun next(): Boolean

    fun getChunkStartTimeUs(): Long

    fun getChunkEndTimeUs(): Long
}
