// Stand-in for ExoPlayer's MediaCodecUtil: only the members this app calls.
package codecs

object CodecUtil {
    @JvmStatic
    fun getAlternativeMimeType(format: Any?): String? = null
}
