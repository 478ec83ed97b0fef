// Stand-in for a library's view-attach observer: only the members this app calls.
package attachment

interface AttachObserver {
    fun onAttachStateChanged()
}
