// Stand-in for Compose UI's depth-first layout node comparator.
package layout

class DepthComparator(@JvmField val kind: Int) : Comparator<TreeNode> {
    override fun compare(a: TreeNode, b: TreeNode): Int {
        val byDepth = a.depth.compareTo(b.depth)
        return if (byDepth != 0) byDepth else System.identityHashCode(a).compareTo(System.identityHashCode(b))
    }
}
