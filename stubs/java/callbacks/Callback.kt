// Stand-in for a library's single-argument callback: only the members this app calls.
package callbacks

interface Callback {
    fun invoke(p0: Any?)
}
