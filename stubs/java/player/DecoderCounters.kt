// Stand-in for ExoPlayer's DecoderCounters.
package player

class DecoderCounters
