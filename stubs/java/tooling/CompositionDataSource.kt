// Stand-in for Compose tooling's composition data source: only the members this app calls.
package tooling

open class CompositionDataSource(@JvmField val composition: Source) {
    interface Source {
        val slotTable: SlotTable

        val isTracking: Boolean

        fun currentScopes(): Set<Any?>
    }

    interface SlotTable {
        val groupsSize: Int

        fun openReader(): SlotReader
    }

    interface SlotReader {
        val groups: IntArray

        val groupsSize: Int

        val slotsSize: Int

        fun isNode(index: Int): Boolean

        fun node(index: Int): Any?

        fun slot(group: Int, index: Int): Any?

        fun close()
    }
}
