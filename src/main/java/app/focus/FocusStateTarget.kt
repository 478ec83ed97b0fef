package app.focus

/** A view that tracks its own focus and highlight, updated by [ActivityFocusListener] kind 1. */
interface FocusStateTarget {
    var focused: Boolean

    var highlightPending: Boolean

    fun updateState()

    fun updateHighlight(highlighted: Boolean)
}
