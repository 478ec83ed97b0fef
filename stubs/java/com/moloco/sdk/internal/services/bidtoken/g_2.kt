// Stand-in for the Moloco SDK's bid token constants: default config (a) and token source (b).
package com.moloco.sdk.internal.services.bidtoken

object g_2 {
    @JvmField
    val a: h_2 = h_2(false)

    @JvmField
    val b: Any = Any()
}
