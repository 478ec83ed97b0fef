// Stand-in for ExoPlayer's ExtractorOutput: only the members this app calls.
package extraction

interface ExtractorSink {
    fun track(id: Int, trackType: Int): TrackSink
    fun endTracks()
    fun seekMap(seekMap: SeekIndex)
}
