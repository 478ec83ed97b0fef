// Stand-in for an obfuscated SDK class (com.appodeal.ads.regulator.n_2): the slots and calls this app uses.
package com.appodeal.ads.regulator

import android.util.Log

class n_2 {
    @JvmField
    var a: Any? = null

    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    @JvmField
    var e: Any? = null

    @JvmField
    var f: Any? = null

    fun c(event: Any?) {
        Log.d("ConsentSdk", "Consent event: $event")
    }

    /** Would rebuild the per-period timelines from the given timeline; this stand-in keeps none. */
    fun F(timeline: Any?) {}

    companion object {
        @JvmStatic
        fun p(player: Any?, queue: Any?, playingPeriod: Any?, timeline: Any?): Any? = null
    }
}
