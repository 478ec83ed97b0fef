// Stand-in for the Appodeal IAB adapter's obfuscated MRAID loader listener (com.appodeal.ads.adapters.iab.unified.a_2).
package com.appodeal.ads.adapters.iab.unified

import mraidload.LoadCallbackRef

interface a_2 {
    fun d(s: String?, callbackRef: LoadCallbackRef)
}
