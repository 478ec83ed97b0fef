// Stand-in for an ad countdown view (renamed by R8): timer a, progress c, finish d() and close listener e.
package s9

import android.content.Context
import android.widget.FrameLayout

abstract class b_2(context: Context, @JvmField val a: Timer) : FrameLayout(context) {
    @JvmField
    var c: Progress? = null

    @JvmField
    var e: CloseListener? = null

    abstract fun d()

    class Timer(@JvmField val c: Long, @JvmField val b: Float) {
        @JvmField
        var d = 0L
    }

    fun interface Progress {
        fun k(percent: Int, secondsLeft: Int)
    }

    fun interface CloseListener {
        fun b()
    }
}
