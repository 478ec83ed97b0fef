package ui.focus

/**
 * Always answers false; fails when the event reaches a parent of the wrong type.
 */
class FocusEventGuard : (FocusAwareNode) -> Boolean {
    /**
     * Only an argument that is not a FocusAwareNode at runtime reaches error(), which throws
     * IllegalStateException.
     */
    override fun invoke(e: FocusAwareNode) =
        if (e is FocusAwareNode) false
        else error("FocusAwareEvent is dispatched to the wrong FocusAwareParent.")
}
