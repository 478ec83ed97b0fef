// Stand-in for ExoPlayer's SequenceableLoader: only the members this app calls.
package source

import loading.LoadRequest

interface SequentialLoader {
    fun continueLoading(request: LoadRequest): Boolean
    fun getBufferedPositionUs(): Long
    fun getNextLoadPositionUs(): Long
    fun isLoading(): Boolean
    fun reevaluateBuffer(positionUs: Long)
}
