// Stand-in for ExoPlayer's MediaCodecAdapter.Factory: only the members this app calls.
package codec

interface CodecAdapterFactory {
    fun createAdapter(configuration: CodecConfiguration): CodecAdapter
}
