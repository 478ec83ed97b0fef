package listeners

/**
 * A set of actions that is itself an action: running it runs every member, in the order added.
 */
open class ActionList : LinkedHashSet<Runnable>(), Runnable {

    // Runs over a snapshot so actions may add or remove members while running
    override fun run() {
        for (action in ArrayList(this))
            action.run()
    }
}
