// Stand-in for Compose runtime's composition read recording: keeps the observed values.
package runtime

open class Composition {
    @JvmField
    val observed = LinkedHashSet<Any?>()

    open fun recordRead(value: Any?) {
        observed.add(value)
    }
}
