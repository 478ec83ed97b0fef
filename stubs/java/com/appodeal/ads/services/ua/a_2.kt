// Stand-in for the Appodeal SDK's obfuscated services event (com.appodeal.ads.services.ua.a_2): only the members this app calls.
package com.appodeal.ads.services.ua

class a_2(
    /** The event's id; an id is logged only once. */
    @JvmField val a: String,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?
)
