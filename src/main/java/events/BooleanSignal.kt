package events

/**
 * Listeners of a yes/no state: [emit] hands the new value to every one, in the order added.
 */
class BooleanSignal : LinkedHashSet<(Boolean) -> Unit>() {

    // Runs over a snapshot so listeners may add or remove members while running
    fun emit(value: Boolean) {
        for (listener in ArrayList(this))
            listener(value)
    }
}
