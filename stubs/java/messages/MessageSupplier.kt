// Stand-in for an SDK's lazy message supplier interface: only the members this app overrides.
package messages

interface MessageSupplier {
    fun get(): Any
}
