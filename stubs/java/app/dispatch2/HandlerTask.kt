// Stand-in for ExoPlayer's posted event-dispatcher lambda: delivers one event of the given kind.
package app.dispatch2

import android.util.Log

class HandlerTask(private val dispatcher: Any?, private val event: Any?, private val kind: Int) : Runnable {
    override fun run() {
        Log.d("HandlerTask", "event $kind: $event")
    }
}
