package listeners

/**
 * A set of listeners that is itself a listener: invoking it forwards the value to every member.
 */
open class ListenerSet2 : HashSet<(Any?) -> Unit>(), (Any?) -> Unit {

    override fun invoke(value: Any?) {
        dispatch(value)
    }

    override fun contains(element: (Any?) -> Unit): Boolean {
        return super.contains(element)
    }

    override fun remove(element: (Any?) -> Unit): Boolean {
        return super.remove(element)
    }

    // Iterates over a snapshot so listeners may modify the set while being notified
    open fun dispatch(value: Any?) {
        for (listener in HashSet(this))
            listener.invoke(value)
    }

}
