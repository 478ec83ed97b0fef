package app.dispatch4

import android.view.View

/**
 * Cancellation handler. Kind 23 removes the layout listener [second] from the view [first].
 */
class CallbackLambda(val kind: Int, private val first: Any?, private val second: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            23 -> (first as View).removeOnLayoutChangeListener(second as View.OnLayoutChangeListener)
        }
    }
}
