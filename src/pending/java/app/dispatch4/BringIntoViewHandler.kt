package app.dispatch4

import android.graphics.Rect
import collection.ElementList
import geometry.Box
import geometry.Offset
import io.sentry.config.a_2
import layout.LayoutUtils
import node.NodeCoordinates
import sizing.SizeUtils

class BringIntoViewHandler {

    /**
     * Starts with room for 16 requests.
     */
    val requests = ElementList(arrayOfNulls<Listener>(16))

    /**
     * Asks the view of every registered request whose node is attached to show the node's
     * bounds on screen.
     */
    suspend fun bringIntoView() {
        val requests = requests
        val size = requests.size
        // The do-while reads content[0] before checking the bound, so an empty list must skip the
        // loop.
        if (size > 0) {
            val content = requests.content
            // Never assigned here, so each request uses its node's full measured size from the
            // origin.
            var segmentRect: Box? = null

            var i = 0
            do {
                val request = content[i] as Listener

                // Should be visible if it's attached & active and coordinates are set.
                val coordinates = request.coordinates?.takeIf { uncheckedCoords -> (uncheckedCoords as NodeCoordinates).isAttached() }

                // Requests with unset or detached coordinates are skipped, not removed.
                if (coordinates != null) {
                    // If the coordinates are attached, we can figure out rect and parent bounds.
                    // Rect defined in the child space.
                    val targetRect = segmentRect ?: a_2.c(Offset.zero, SizeUtils.toSize((coordinates as NodeCoordinates).measuredSize))
                    // Translate the rect so it is now in the parent child space.
                    val toParent = LayoutUtils.fillBounds(coordinates)

                    val rectRelativeToParent = targetRect.translate(toParent)
                    // Falls back to the default holder when the request has none.
                    val viewBounds = (request.holder ?: request.defaultHolder).view
                    // Edges are truncated toward zero by toInt.
                    val screenRect = Rect(
                        rectRelativeToParent.left.toInt(),
                        rectRelativeToParent.top.toInt(),
                        rectRelativeToParent.right.toInt(),
                        rectRelativeToParent.bottom.toInt(),
                    )
                    // Passing false lets the view scroll smoothly instead of jumping.
                    viewBounds.requestRectangleOnScreen(screenRect, false)
                }

                i++
            } while (i < size)
        }
    }
}
