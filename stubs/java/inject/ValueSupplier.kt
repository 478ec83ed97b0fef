// Stand-in for a dependency-injection library's ValueSupplier interface: only the members this app calls.
package inject

interface ValueSupplier {
    fun get(): Any?
}
