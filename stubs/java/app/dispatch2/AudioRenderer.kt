// Stand-in for ExoPlayer's MediaCodecAudioRenderer: the same stand-in under the name these callers use.
package app.dispatch2

typealias AudioRenderer = audio.CodecAudioRenderer
