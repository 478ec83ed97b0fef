// Stand-in for ExoPlayer's MediaCodecAdapter.Factory: only the members this app calls.
package codecs

import codec.CodecAdapter

interface CodecAdapterFactory {
    fun createAdapter(f: CodecConfig): CodecAdapter
}
