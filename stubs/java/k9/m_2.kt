// Stand-in for a VAST player view (renamed by R8): progress listener F, close state and close action n().
package k9

import android.content.Context
import android.view.View
import java.util.concurrent.atomic.AtomicBoolean

abstract class m_2(context: Context) : View(context) {
    @JvmField
    var F: ProgressListener? = null

    @JvmField
    val i = State()

    @JvmField
    var x = false

    @JvmField
    var t = 0.0f

    abstract fun n()

    interface ProgressListener {
        fun j(progress: Float, position: Int, duration: Int)

        fun i()
    }

    class State {
        @JvmField
        val i = AtomicBoolean(false)
    }
}
