// Stand-in for ExoPlayer's DecoderCounters: only the members this app calls.
package playback

class PlaybackStats
