package app.component

import app.vector.ElementList

/**
 * A node of the hit-test tree; each child is updated, released and asked for its visible nodes
 * along with its parent.
 */
open class ItemNode {
    val state = State()

    val children = ElementList(arrayOfNulls<ItemNode>(16))

    open fun update() {
        for (i in 0 until children.size) children[i].update()
    }

    open fun release() {
        for (i in 0 until children.size) children[i].release()
    }

    /** Adds the visible nodes below this one to [list]; true when any was added. */
    open fun collectVisibleNodes(
        list: LinkedHashMap<*, *>,
        coordinates: Any?,
        region: Any?,
        clipEligible: Boolean,
    ): Boolean {
        var added = false
        for (i in 0 until children.size) {
            if (children[i].collectVisibleNodes(list, coordinates, region, clipEligible)) added = true
        }
        return added
    }

    class State {
        var active = true
    }
}
