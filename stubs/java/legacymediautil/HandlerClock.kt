// Stand-in for the legacy ExoPlayer Clock: only the members this app calls.
package legacymediautil

import android.os.Handler
import android.os.Looper

open class HandlerClock {
    open fun createHandler(looper: Looper, callback: Handler.Callback?): Handler = Handler(looper, callback)
}
