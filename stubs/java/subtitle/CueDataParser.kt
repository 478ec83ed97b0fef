// Stand-in for ExoPlayer's SubtitleParser: only the members this app calls.
package subtitle

import media.ResultConsumer

interface CueDataParser {
    fun parse(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: ResultConsumer)
    fun toLegacySubtitle(offset: Int, length: Int, data: ByteArray): SubtitleTrack
    fun replacementBehavior(): Int
    fun reset()
}
