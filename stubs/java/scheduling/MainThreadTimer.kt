// Stand-in for a timer that posts to the main thread: only the members this app calls.
package scheduling

import android.os.Handler
import android.os.Looper

open class MainThreadTimer {
    @JvmField
    val handler = Handler(Looper.getMainLooper())
}
