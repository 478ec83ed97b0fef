// Stand-in for a supplier interface: only the members this app calls.
package supplier

interface InstanceSupplier {
    fun supply(): Any?
}
