// Stand-in for the Moloco SDK's metrics holder: pending metrics (i), events (j) and processor (b).
package com.moloco.sdk.acm

object b_2 {
    @JvmField
    val i: MutableList<Any?> = ArrayList()

    @JvmField
    val j: MutableList<Any?> = ArrayList()

    @JvmField
    var b: Any? = null
}
