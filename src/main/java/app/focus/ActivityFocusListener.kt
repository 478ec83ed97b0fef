/*
 * Focus-change listener that picks its behaviour from the integer kind and casts the stored target
 * to the matching type, so kind and target must agree or the cast throws ClassCastException.
 */
package app.focus

import android.view.View
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.activities.RenderActivity
import com.calnebex.zenrotro.activities.SearchActivity
import io.sentry.config.a_2

class ActivityFocusListener(
    val target: Any,
    val kind: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Kinds 0, 1 and 2 are matched explicitly; any other value, negatives included, takes the
        // SearchActivity branch.
        when (kind) {
            0 -> {
                val toggleTarget = target as FocusToggleTarget
                // Kind 0 ignores both the view and hasFocus; the target supplies the state it then
                // applies.
                toggleTarget.applyState(toggleTarget.resolveState())
            }
            1 -> {
                val stateTarget = target as FocusStateTarget
                stateTarget.focused = hasFocus
                stateTarget.updateState()
                // Losing focus also clears the highlight and the pending flag, after updateState
                // has already seen the new focus value.
                if (!hasFocus) {
                    stateTarget.updateHighlight(false)
                    stateTarget.highlightPending = false
                }
            }
            2 -> {
                val activity = target as RenderActivity
                if (hasFocus) {
                    // The view is force-unwrapped, so a null view here throws.
                    a_2.y(v!!)
                } else {
                    activity.findViewById<View>(R.id.ll_render_name).visibility = View.VISIBLE
                    activity.findViewById<View>(R.id.ll_name_holder).visibility = View.GONE
                    a_2.m(v!!)
                }
            }
            else -> {
                val activity = target as SearchActivity
                if (hasFocus) {
                    activity.showFragment(activity.searchFragment)
                }
            }
        }
    }
}
