// Stand-in for the Moloco SDK's ILRD (impression-level revenue) service.
package com.moloco.sdk.internal.ilrd

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.sync.Mutex

class c_2 {
    @JvmField
    val a: CoroutineScope = MainScope()

    @JvmField
    val d: Long = 0L

    @JvmField
    var m: Any? = null

    @JvmField
    var q: Session? = null

    /** Guards storing the session. */
    @JvmField
    val p = Mutex()

    /** The key-value store the session is written to. */
    @JvmField
    val l: Any? = null

    /** Sends the collected events; none are collected here. */
    suspend fun d() {
    }

    fun c() {
    }

    class Session {
        @JvmField
        val b: Long = 0L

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
