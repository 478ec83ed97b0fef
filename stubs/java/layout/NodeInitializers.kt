// Stand-in for Compose UI's depth-sorted set map initializer: only the members this app calls.
package layout

object NodeInitializers {
    @JvmField
    val depthMapFactory: () -> MutableMap<TreeNode, Int> = { HashMap() }
}
