// Stand-in for the ANR-WatchDog library's watchdog thread (renamed by R8): reports a main thread blocked for 5 s to listener a.
package ya

import android.os.Handler
import android.os.Looper

class d_2 : Thread("|ANR-WatchDog|") {
    @JvmField
    var a: Listener? = null

    @Volatile
    private var tick = 0L

    override fun run() {
        val handler = Handler(Looper.getMainLooper())
        while (!isInterrupted) {
            val expected = tick + 1
            handler.post { tick = expected }
            try {
                sleep(5000L)
            } catch (e: InterruptedException) {
                return
            }
            if (tick != expected) {
                a?.onAppNotResponding(Error("Application Not Responding"))
            }
        }
    }

    fun interface Listener {
        fun onAppNotResponding(error: Error)
    }
}
