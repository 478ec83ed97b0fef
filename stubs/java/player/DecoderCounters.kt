// Stand-in for ExoPlayer's DecoderCounters: the same stand-in as playback.PlaybackStats.
package player

typealias DecoderCounters = playback.PlaybackStats
