// Stand-in for Compose UI's depth-sorted node set: only the members this app calls.
package layout

import java.util.TreeSet

class NodeSet(comparator: DepthComparator) {
    private val set = TreeSet<TreeNode>(comparator)

    fun add(node: TreeNode) {
        set.add(node)
    }

    fun remove(node: TreeNode): Boolean = set.remove(node)

    override fun toString(): String = set.toString()
}
