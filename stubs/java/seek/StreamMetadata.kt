// Stand-in for ExoPlayer's FlacStreamMetadata: only the members this app calls.
package seek

class StreamMetadata(@JvmField val sampleRate: Int, @JvmField val totalSamples: Long)
