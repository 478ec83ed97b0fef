// Stand-in for ExoPlayer's MediaCodecAdapter.Configuration: only the members this app calls.
package codecs

import android.media.MediaCrypto
import android.view.Surface

class CodecConfig(
    @JvmField val codecInfo: CodecInfo,
    @JvmField val format: Any?,
    @JvmField val surface: Surface?,
    @JvmField val crypto: MediaCrypto?
)
