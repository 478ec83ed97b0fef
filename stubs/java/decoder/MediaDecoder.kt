// Stand-in for a media decoder: only the members this app calls.
package decoder

import android.net.Uri
import decodecallbacks.SessionCallback
import java.util.concurrent.atomic.AtomicBoolean

class MediaDecoder(@JvmField val target: String) {
    @JvmField
    var callback: SessionCallback? = null

    @JvmField
    var outputUri: Uri? = null

    @JvmField
    val released = AtomicBoolean(false)

    private var output: Uri? = null

    fun setOutput(uri: Uri) {
        output = uri
    }

    fun start() {}

    fun describe(): String = "MediaDecoder($target)"
}
