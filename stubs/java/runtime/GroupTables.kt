// Stand-in for Compose runtime's slot table group field access: only the members this app calls.
package runtime

object GroupTables {
    // Each group takes five ints; the fifth holds the group's first slot index.
    @JvmStatic
    fun slotAnchor(index: Int, groups: IntArray): Int = groups[index * 5 + 4]
}
