// Stand-in for a dependency-injection library's Provider interface: only the members this app calls.
package inject

interface Provider {
    fun get(): Any?
}
