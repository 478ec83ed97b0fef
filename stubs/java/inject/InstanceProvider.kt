// Stand-in for a dependency-injection library's InstanceProvider interface: only the members this app calls.
package inject

interface InstanceProvider {
    fun get(): Any?
}
