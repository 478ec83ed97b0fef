package listeners

/** Process-wide flags of the in-app update flow. */
object UpdateFlags {
    /** Set once an available update has been offered to the user. */
    @JvmField
    var updateFlowShown = false
}
