// Stand-in for Firebase components' ComponentFactory interface: only the members this app calls.
package components

interface InstanceFactory {
    fun create(p0: DependencyContainer?): Any?
}
