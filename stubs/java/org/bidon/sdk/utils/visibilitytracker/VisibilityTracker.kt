// Stand-in for the Bidon SDK's visibility tracker.
package org.bidon.sdk.utils.visibilitytracker

class VisibilityTracker {
    companion object {
        @JvmStatic
        fun b(tracker: VisibilityTracker): Any? = Unit
    }
}
