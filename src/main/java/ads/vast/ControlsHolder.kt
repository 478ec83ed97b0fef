package ads.vast

/** Holds the player controls' current [state] and draws the controls for a state. */
abstract class ControlsHolder {
    @JvmField
    var state: Int = 0

    abstract fun render(state: Int)
}
