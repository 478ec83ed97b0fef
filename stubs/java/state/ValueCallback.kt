// Stand-in for a library's value callback: only the members this app calls.
package state

interface ValueCallback {
    fun onValue(value: Any?)
}
