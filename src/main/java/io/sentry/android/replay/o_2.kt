package io.sentry.android.replay

import app.layout.CellContract
import app.layout.TouchItem

/**
 * Child list of a layout group: kind 1 for LinearGroup, kind 2 for ScrollGroup. A child added here
 * gets the group as its parent, so it can find its offsets and the group above it.
 */
class o_2(val group: TouchItem, val kind: Int) : ArrayList<CellContract>() {
    override fun add(element: CellContract): Boolean {
        (element as? TouchItem)?.parent = group
        return super.add(element)
    }
}
