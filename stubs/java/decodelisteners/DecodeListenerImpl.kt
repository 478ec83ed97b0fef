// Stand-in for a media decode listener: only the members this app calls.
package decodelisteners

import android.util.Log

open class DecodeListenerImpl {
    open fun onDecoderReady(description: String) {
        Log.d("DecodeListener", "decoder ready: $description")
    }
}
