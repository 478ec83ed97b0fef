// Stand-in for ExoPlayer's ExoPlayerImpl.ComponentListener as held by an event dispatcher: only the members this app calls.
package playback

class PlayerListener(@JvmField val player: Any?)
