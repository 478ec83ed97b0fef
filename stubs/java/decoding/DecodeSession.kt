// Stand-in for a media decode session: only the members this app calls.
package decoding

import android.content.Context
import android.util.Log

class DecodeSession(@JvmField val context: Context, @JvmField val listener: Any?) {
    @JvmField
    var decoder: Any? = null

    fun onError(failure: Any?) {
        Log.w("DecodeSession", "decode error: $failure")
    }
}
