// Stand-in for an obfuscated Appodeal SDK network initializer (com.appodeal.ads.f5_2): only the call this app makes.
package com.appodeal.ads

import com.appodeal.ads.context.g_2

open class f5_2 {
    open fun d(context: g_2, adType: h6_2, callback: o2_2, request: Any?) {}
}
