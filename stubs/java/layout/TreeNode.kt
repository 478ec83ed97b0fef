// Stand-in for Compose UI's LayoutNode as kept in depth-sorted sets: only the members this app calls.
package layout

abstract class TreeNode {
    abstract val depth: Int

    abstract fun isAttached(): Boolean
}
