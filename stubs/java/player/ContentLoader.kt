// Stand-in for a media view's content loader: only the members this app calls.
package player

import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean

class ContentLoader(@JvmField var url: String?) {
    @JvmField
    val destroyed = AtomicBoolean(false)

    fun load(url: String?, callback: Any?) {
        Log.d("ContentLoader", "load $url")
    }
}
