// Stand-in for ExoPlayer's posted audio-event runnable: only the members this app calls.
package audio

import android.util.Log

class DispatchTask(@JvmField val dispatcher: Any?, @JvmField val event: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        Log.d("AudioRendererEvents", "event $kind: $event")
    }
}
