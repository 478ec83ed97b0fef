package app.focus

import app.layout.NodeWrapper
import app.vector.ElementList

/**
 * A node of the focus tree.
 */
class FocusNode(val parent: FocusNode?) {
    val children = ElementList(arrayOfNulls<FocusNode>(16))

    var focusState = State.Inactive

    /** The child on the path to the focused node, if any. */
    var focusedChild: FocusNode? = null

    var layoutWrapper: NodeWrapper? = null

    /** Ordinals are read directly, so the order must not change. */
    enum class State {
        Active,
        ActiveParent,
        Captured,
        Deactivated,
        DeactivatedParent,
        Inactive;

        fun isFocused(): Boolean = this == Active || this == Captured
    }
}
