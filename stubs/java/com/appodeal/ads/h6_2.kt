// Stand-in for an obfuscated Appodeal SDK ad-type controller (com.appodeal.ads.h6_2): only the members this app calls.
package com.appodeal.ads

import com.appodeal.ads.modules.common.internal.adtype.AdType

open class h6_2(private val adType: AdType) {
    @JvmField
    var r: Any? = null

    fun l(): AdType = adType
}
