package app.focus

/** A view whose state is worked out again and re-applied when its focus changes. */
interface FocusToggleTarget {
    fun resolveState(): Boolean

    fun applyState(state: Boolean)
}
