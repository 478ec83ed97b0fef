// Stand-in for a dependency-injection library's ValueProvider interface: only the members this app calls.
package inject

interface ValueProvider {
    fun get(): Any?
}
