// Stand-in for the RenlaRix SDK's OMID view tree inspector: records when an inspection pass runs.
package com.renlarix.sdk.omid.viewtree

import android.os.SystemClock

class ViewTreeInspector {
    private var lastInspectionTime = 0L

    companion object {
        @JvmStatic
        fun a(inspector: ViewTreeInspector) {
            inspector.lastInspectionTime = SystemClock.uptimeMillis()
        }
    }
}
