// Stand-in for a dependency-injection library's ObjectSource interface: only the members this app calls.
package inject

interface ObjectSource {
    fun get(): Any?
}
