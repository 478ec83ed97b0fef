// Stand-in for Compose runtime's SnapshotIdSet: an immutable set of snapshot ids.
package snapshot

class IdSet(private val ids: Set<Int> = emptySet()) {
    fun set(id: Int): IdSet = IdSet(ids + id)

    override fun toString(): String = ids.toString()
}
