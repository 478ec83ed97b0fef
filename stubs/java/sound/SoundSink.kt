// Stand-in for ExoPlayer's DefaultAudioSink: only the members this app calls.
package sound

class SoundSink(@JvmField val builder: Any?)
