// Stand-in for ExoPlayer's SampleStream: only the members this app calls.
package streaming

import decoding.InputBuffer

interface SampleSource {
    fun isReady(): Boolean
    fun maybeThrowError()
    fun readData(formatHolder: Any?, buffer: InputBuffer, readFlags: Int): Int
    fun skipData(positionUs: Long): Int
}
