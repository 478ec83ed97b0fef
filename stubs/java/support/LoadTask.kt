// Stand-in for a loader task holding its error listener: only the members this app calls.
package support

open class LoadTask(@JvmField val errorListener: Any?) {
    /** Called when the load ends without an error; subclasses finish their work here. */
    open fun onLoadFinished() {}
}
