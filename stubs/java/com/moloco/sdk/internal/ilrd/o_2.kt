// Stand-in for the Moloco SDK's ILRD provider list factory.
package com.moloco.sdk.internal.ilrd

import android.content.Context

class o_2(@JvmField val a: List<*>, @JvmField val b: Context, @JvmField val c: Any?, @JvmField val d: Int) : () -> Any? {
    override fun invoke(): Any? = ArrayList<Any?>(a)
}
