// Stand-in for a layout listener that resumes a continuation once the view is laid out.
package sq

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LayoutWaiter(private val view: View, private val continuation: Continuation<Unit>) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)
        continuation.resume(Unit)
    }
}
