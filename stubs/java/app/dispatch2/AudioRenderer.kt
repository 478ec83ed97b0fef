// Stand-in for ExoPlayer's MediaCodecAudioRenderer: only its event dispatcher.
package app.dispatch2

class AudioRenderer(@JvmField val eventDispatcher: AudioEventDispatcher)
