// Stand-in for the Moloco SDK's request timeout block.
package com.moloco.sdk.acm.http

class i(@JvmField val a: Long, @JvmField val b: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = Unit
}
