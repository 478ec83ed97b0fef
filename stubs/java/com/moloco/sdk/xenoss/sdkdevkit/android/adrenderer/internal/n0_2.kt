// Stand-in for the Moloco ad renderer's observable value: setValue() stores b and calls every listener in c.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class n0_2<T> : Flow<Any?> {
    @JvmField
    var b: T

    @JvmField
    val c: MutableList<Any?> = ArrayList()

    @JvmField
    var d: Any? = null

    var value: T
        get() = b
        @JvmName("putValue") set(value) = setValue(value)

    @JvmField
    val callbacks: MutableList<Any?> = c

    val listeners: MutableList<Any?>
        get() = c

    constructor(value: T) {
        b = value
    }

    constructor(first: Any?, second: Any?, transform: T) {
        b = transform
        d = first
    }

    constructor(value: T, second: Any?, third: Any?, kind: Int) {
        b = value
        d = third
    }

    fun setValue(value: T) {
        b = value
        // The app's listeners take the value, or no argument, or are Runnables.
        for (listener in ArrayList(c)) {
            @Suppress("UNCHECKED_CAST")
            when (listener) {
                is Function1<*, *> -> (listener as (Any?) -> Any?).invoke(value)
                is Function0<*> -> listener()
                is Runnable -> listener.run()
            }
        }
    }

    fun get(): Any? = b

    /** The stream's url resolved to [uri] for [request]; there is no player here to play it. */
    fun k(request: Any?, uri: Uri) {
    }

    /** The stream for [request] failed with [error]; there is no player here to tell. */
    fun l(request: Any?, error: Any?) {
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(b)
    }
}
