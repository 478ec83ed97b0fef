// Stand-in for ExoPlayer's SubtitleParser.Factory: only the members this app calls.
package subtitles

interface CueParserFactory {
    fun supportsFormat(format: Any?): Boolean
    fun getCueReplacementBehavior(format: Any?): Int
    fun create(format: Any?): CueParser
}
