// Stand-in for a dependency-injection library's AnimationTask interface: only the members this app calls.
package inject

interface AnimationTask {
    fun get(): Any?
}
