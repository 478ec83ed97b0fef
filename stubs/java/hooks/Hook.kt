// Stand-in for a library's releasable hook: only the members this app calls.
package hooks

interface Hook {
    fun release()
}
