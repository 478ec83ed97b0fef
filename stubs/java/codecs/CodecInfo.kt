// Stand-in for ExoPlayer's MediaCodecInfo: only the members this app calls.
package codecs

class CodecInfo(@JvmField val name: String, @JvmField val mimeType: String?) {
    fun isFormatSupported(format: Any?, checkProfile: Boolean): Boolean = false

    fun isCompatible(format: Any?): Boolean = false
}
