package app.layout

import app.geometry.Bounds

/**
 * One layer of a laid-out node, linked to the layer that wraps it.
 */
abstract class NodeWrapper {
    abstract val wrappedBy: NodeWrapper?

    abstract val layoutNode: Node?

    /** Bounds of [child] in this layer's coordinates, clipped to this layer when [clipBounds]. */
    abstract fun localBoundingBoxOf(child: NodeWrapper, clipBounds: Boolean): Bounds

    interface Node {
        val attached: Boolean

        fun isPlaced(): Boolean
    }
}
