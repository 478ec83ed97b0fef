// Stand-in for ExoPlayer's SequenceableLoader: only the members this app calls.
package source

interface SequentialLoader {
    fun continueLoading(request: Any?): Boolean
    fun getBufferedPositionUs(): Long
    fun getNextLoadPositionUs(): Long
    fun isLoading(): Boolean
    fun reevaluateBuffer(positionUs: Long)
}
