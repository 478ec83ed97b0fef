package app.coordinates

import app.layout.NodeWrapper

/**
 * Helpers over the layer tree.
 */
object CoordinateUtils {
    /** The outermost layer above [wrapper]. */
    fun findRoot(wrapper: NodeWrapper): NodeWrapper {
        var root = wrapper
        while (true) root = root.wrappedBy ?: return root
    }
}
