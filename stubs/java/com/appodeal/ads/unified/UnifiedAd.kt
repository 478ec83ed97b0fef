// Stand-in for the Appodeal SDK's UnifiedAd base: only the members this app calls.
package com.appodeal.ads.unified

open class UnifiedAd {
    open fun onHide() {}
}
