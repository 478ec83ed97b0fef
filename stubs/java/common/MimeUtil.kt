// Stand-in for ExoPlayer's MimeTypes: only the members this app calls.
package common

object MimeUtil {
    /** The track type (1 audio, 2 video, 3 text, 4 image) of [mimeType], or -1 when unknown. */
    @JvmStatic
    fun trackTypeOf(mimeType: String?): Int = when {
        mimeType == null -> -1
        mimeType.startsWith("audio/") -> 1
        mimeType.startsWith("video/") -> 2
        mimeType.startsWith("text/") -> 3
        mimeType.startsWith("image/") -> 4
        else -> -1
    }
}
