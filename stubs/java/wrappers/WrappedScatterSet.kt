// Stand-in for Compose runtime's Set view over a scatter set: only the members this app calls.
package wrappers

class WrappedScatterSet(@JvmField val backing: Backing) : AbstractSet<Any?>() {
    // Slot i is full when byte (i % 8) of metadata[i / 8] is below 0x80.
    class Backing(@JvmField val elements: Array<Any?>, @JvmField val metadata: LongArray)

    private fun fullSlots(): List<Any?> = backing.elements.indices
        .filter { i -> i / 8 < backing.metadata.size && ((backing.metadata[i / 8] ushr ((i % 8) * 8)) and 0xffL) < 128L }
        .map { backing.elements[it] }

    override val size: Int
        get() = fullSlots().size

    override fun iterator(): Iterator<Any?> = fullSlots().iterator()
}
