// Stand-in for ExoPlayer's MediaCodecAudioRenderer: only the members this app calls.
package audio

class CodecAudioRenderer(@JvmField val eventDispatcher: AudioRendererEvents)
