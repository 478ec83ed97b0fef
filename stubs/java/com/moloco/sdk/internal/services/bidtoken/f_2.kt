// Stand-in for the Moloco SDK's bid token request header block.
package com.moloco.sdk.internal.services.bidtoken

class f_2(@JvmField val a: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = Unit
}
