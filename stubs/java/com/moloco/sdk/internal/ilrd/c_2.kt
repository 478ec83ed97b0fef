// Stand-in for the Moloco SDK's ILRD (impression-level revenue) service.
package com.moloco.sdk.internal.ilrd

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class c_2 {
    @JvmField
    val a: CoroutineScope = MainScope()

    @JvmField
    val d: Long = 0L

    @JvmField
    var m: Any? = null

    @JvmField
    var q: Session? = null

    fun c() {
    }

    class Session {
        fun c(): Data = Data()

        fun d(): Long = 0L

        fun e(): Long = 0L
    }

    class Data {
        @JvmField
        val a: Any? = null

        @JvmField
        val b: Any? = null

        @JvmField
        val c: Any? = null

        @JvmField
        val d: Any? = null

        @JvmField
        val e: Any? = null

        @JvmField
        val f: Any? = null
    }
}
