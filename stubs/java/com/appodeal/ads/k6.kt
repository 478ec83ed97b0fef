// Stand-in for an obfuscated Appodeal SDK ad-type controller (com.appodeal.ads.k6): only the members this app calls.
package com.appodeal.ads

import com.appodeal.ads.modules.common.internal.adtype.AdType

open class k6(adType: AdType) : h6_2(adType)
