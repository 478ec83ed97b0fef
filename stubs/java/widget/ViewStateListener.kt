// Stand-in for a view state listener: only the members this app calls.
package widget

interface ViewStateListener {
    fun onStateChanged(state: Int)
}
