// Stand-in for the Vungle SDK's AndroidPlatform: keeps the app set id it is given.
package com.vungle.ads.internal.platform

open class AndroidPlatform {
    var appSetIdInfo: Any? = null

    companion object {
        @JvmStatic
        fun b(platform: AndroidPlatform, info: Any?) {
            platform.appSetIdInfo = info
        }
    }
}
