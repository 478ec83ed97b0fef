package listeners

/**
 * The callbacks registered on an observable value; its owner calls them on each change.
 */
open class CallbackList<T> : ArrayList<T>()
