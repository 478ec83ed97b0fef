package listeners

/**
 * A set of listeners that is itself a listener: invoking it forwards the value to every member.
 */
open class ListenerSet2<T> : HashSet<(T) -> Unit>(), (T) -> Unit {

    override fun invoke(value: T) {
        dispatch(value)
    }

    override fun contains(element: (T) -> Unit): Boolean {
        return super.contains(element)
    }

    override fun remove(element: (T) -> Unit): Boolean {
        return super.remove(element)
    }

    // Iterates over a snapshot so listeners may modify the set while being notified
    open fun dispatch(value: T) {
        for (listener in HashSet(this))
            listener.invoke(value)
    }

}
