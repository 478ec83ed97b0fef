// Stand-in for the HyBid SDK's ViewabilityManager: marks viewability measurement active for an application.
package net.pubnative.lite.sdk.viewability

import android.app.Application

class ViewabilityManager {
    private var application: Application? = null

    companion object {
        @JvmStatic
        fun a(manager: ViewabilityManager, application: Application) {
            manager.application = application
        }
    }
}
