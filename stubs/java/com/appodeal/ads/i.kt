// Stand-in for an obfuscated Appodeal image-request holder (com.appodeal.ads.i): its context, target and listener slots.
package com.appodeal.ads

class i {
    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    @JvmField
    var f: Any? = null
}
