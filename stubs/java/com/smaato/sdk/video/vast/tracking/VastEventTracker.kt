// Stand-in for the Smaato video SDK's VastEventTracker: nothing has been tracked yet, so every tracking is still due.
package com.smaato.sdk.video.vast.tracking

import com.smaato.sdk.video.vast.model.Tracking

class VastEventTracker {
    companion object {
        @JvmStatic
        fun b(tracker: VastEventTracker, tracking: Tracking?): Boolean = true
    }
}
