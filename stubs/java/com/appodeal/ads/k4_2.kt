// Stand-in for an obfuscated Appodeal SDK class (com.appodeal.ads.k4_2): only the members this app calls.
package com.appodeal.ads

import com.appodeal.ads.unified.UnifiedAd

open class k4_2 {
    @JvmField
    var f: UnifiedAd? = null
}
