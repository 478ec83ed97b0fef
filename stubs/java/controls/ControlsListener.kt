// Stand-in for the VAST player's controls listener: only the members this app calls.
package controls

interface ControlsListener {
    fun onCloseClick()
}
