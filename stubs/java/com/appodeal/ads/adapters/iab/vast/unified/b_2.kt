// Stand-in for the Appodeal IAB adapter's obfuscated VAST listener (com.appodeal.ads.adapters.iab.vast.unified.b_2): its ad callback.
package com.appodeal.ads.adapters.iab.vast.unified

import com.appodeal.ads.unified.UnifiedFullscreenAdCallback

class b_2(@JvmField val a: UnifiedFullscreenAdCallback)
