// Stand-in for an ExoPlayer renderer holding an audio event dispatcher: only the members this app calls.
package audio

class MediaRenderer(@JvmField val eventDispatcher: AudioRendererEvents)
