// Stand-in for the Moloco SDK's obfuscated stored ILRD session (com.moloco.sdk.internal.ilrd.g_2): only the members this app calls.
package com.moloco.sdk.internal.ilrd

import kotlinx.serialization.Serializable

@Serializable
class g_2(val a: Long, val b: String, val c: Long, val d: Long) {
    constructor(a: Long, data: c_2.Data, c: Long, d: Long) : this(a, data.toString(), c, d)
}
