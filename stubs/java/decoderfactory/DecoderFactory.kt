// Stand-in for a media decoder factory: only the members this app calls.
package decoderfactory

import android.content.Context
import decoder.MediaDecoder

object DecoderFactory {
    @JvmStatic
    fun create(context: Context, target: String): MediaDecoder = MediaDecoder(target)
}
