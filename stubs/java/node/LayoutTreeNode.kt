// Stand-in for Compose UI's LayoutNode: only the members this app calls.
package node

open class LayoutTreeNode {
    /** Null while the node is not attached. */
    var owner: NodeOwner? = null
}
