// Stand-in for a DI library's factory interface: only the members this app calls.
package factories

interface InstanceFactory {
    fun get(): Any?
}
