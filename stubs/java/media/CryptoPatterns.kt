// Stand-in for ExoPlayer's CryptoInfo pattern holder: only the members this app calls.
package media

import android.media.MediaCodec

object CryptoPatterns {
    @JvmStatic
    fun create(): MediaCodec.CryptoInfo.Pattern = MediaCodec.CryptoInfo.Pattern(0, 0)
}
