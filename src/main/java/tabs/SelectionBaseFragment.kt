package tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the menu's tab fragments. index is the tab's place in the bottom navigation (0 packs, 1
 * library, 2 home); layoutRes, when not 0, is inflated as the fragment's view.
 */
abstract class SelectionBaseFragment(val index: Int, private val layoutRes: Int = 0) : Fragment() {

    /** True while the tab has been shown but has not yet run onShow (it was not resumed). */
    var showPending = true

    /** Brings the tab's content up to date; runs on resume and whenever the tab is shown. */
    open fun refresh() {}

    /** Runs once the tab is both visible and resumed. */
    open fun onShow() {
        showPending = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (layoutRes != 0) inflater.inflate(layoutRes, container, false)
        else super.onCreateView(inflater, container, savedInstanceState)

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            refresh()
            if (showPending) onShow()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refresh()
            if (isResumed) onShow() else showPending = true
        }
    }
}
