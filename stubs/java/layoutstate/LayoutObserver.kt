// Stand-in for a library's layout observer that follows its view's attach state: only the members this app calls.
package layoutstate

interface LayoutObserver {
    fun onAttachStateChanged()
}
