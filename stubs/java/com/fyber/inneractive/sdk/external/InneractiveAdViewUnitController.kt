// Stand-in for the Fyber (DT Exchange) SDK's InneractiveAdViewUnitController: binds nothing into the view.
package com.fyber.inneractive.sdk.external

import android.view.ViewGroup

open class InneractiveAdViewUnitController {
    private var eventsListener: Any? = null

    fun setEventsListener(listener: Any?) {
        eventsListener = listener
    }

    fun bindView(container: ViewGroup) {}
}
