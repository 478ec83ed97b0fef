package callbacks

import android.widget.TextView

/**
 * Shows an id, once it arrives, in [view].
 */
class IdTextCallback(private val view: TextView) : (String?) -> Unit {
    override fun invoke(id: String?) {
        view.text = id
    }
}
