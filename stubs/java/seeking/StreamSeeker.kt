// Stand-in for ExoPlayer's OggSeeker: only the members this app calls.
package seeking

import extraction.InputReader
import extraction.SeekIndex

interface StreamSeeker {
    fun read(input: InputReader): Long
    fun createSeekMap(): SeekIndex
    fun startSeek(targetGranule: Long)
}
