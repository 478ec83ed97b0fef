// Stand-in for the Appodeal SDK's obfuscated native ad wrapper (com.appodeal.ads.nativead.a_2): the wrapped ad.
package com.appodeal.ads.nativead

import com.appodeal.ads.unified.UnifiedNativeAd

class a_2(@JvmField val a: UnifiedNativeAd)
