package events

/**
 * Listeners told that something changed: running the signal runs every one, in the order added.
 */
class Signal : LinkedHashSet<() -> Unit>() {

    // Runs over a snapshot so listeners may add or remove members while running
    fun run() {
        for (listener in ArrayList(this))
            listener()
    }
}
