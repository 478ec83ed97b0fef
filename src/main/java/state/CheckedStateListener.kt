package state

import com.calnebex.zenrotro.components.RenderPlayerItem

/** Kind 3: mirrors a render item's checked state (the observed value) onto its checkbox. */
class CheckedStateListener(private val item: RenderPlayerItem, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        RenderPlayerItem.refreshCheckableState(item, state as Boolean)
        return Unit
    }
}
