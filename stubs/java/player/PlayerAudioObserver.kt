// Stand-in for ExoPlayer's audio-session observer inside ExoPlayerImpl: only the members this app calls.
package player

class PlayerAudioObserver(@JvmField val player: ExoPlayerImpl)
