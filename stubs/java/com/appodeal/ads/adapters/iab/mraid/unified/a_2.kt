// Stand-in for the Appodeal IAB adapter's obfuscated MRAID parameters (com.appodeal.ads.adapters.iab.mraid.unified.a_2).
package com.appodeal.ads.adapters.iab.mraid.unified

class a_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: String?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val h: Any?,
    @JvmField val i: Any?,
    @JvmField val j: Any?,
    @JvmField val k: Any?,
    @JvmField val l: Any?,
)
