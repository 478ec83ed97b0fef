// Stand-in for the Appodeal SDK's obfuscated session record (com.appodeal.ads.utils.session.b_2).
package com.appodeal.ads.utils.session

class b_2(
    @JvmField val b: String,
    @JvmField val c: Long,
    @JvmField val d: Long,
    @JvmField val e: Long,
    @JvmField val f: Long,
)
