// Stand-in for the Moloco SDK's ILRD data for the bid token.
package com.moloco.sdk.internal.services.bidtoken.providers

class o_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val h: Any?
)
