// Stand-in for a library's result callback target: only the members this app calls.
package callbacks

interface CallbackTarget {
    fun onResultReceived(code: Int, data: Any?)
}
