// Stand-in for the RenlaRix SDK's AdController: only its fullscreen ad bridge, which this app implements.
package com.renlarix.sdk

class AdController {
    interface FullscreenAdBridge {
        fun onAdClosed()
    }
}
