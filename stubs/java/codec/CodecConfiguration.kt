// Stand-in for ExoPlayer's MediaCodecAdapter.Configuration: only the members this app calls.
package codec

import android.media.MediaCrypto
import android.view.Surface

class CodecConfiguration(
    @JvmField val codecName: String,
    @JvmField val format: Format,
    @JvmField val mediaFormat: Any?,
    @JvmField val surface: Surface?,
    @JvmField val crypto: MediaCrypto?
) {
    class Format(@JvmField val sampleMimeType: String?)
}
