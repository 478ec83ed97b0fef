// Stand-in for ExoPlayer's DefaultAudioSink: the same stand-in under the name this caller uses.
package sound

typealias SoundSink = com.google.android.exoplayer2.audio.DefaultAudioSink
