// Stand-in for a dependency-injection library's ObjectFactory interface: only the members this app calls.
package inject

interface ObjectFactory {
    fun get(): Any?
}
