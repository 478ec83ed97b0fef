// Stand-in for the Moloco SDK's ILRD session timeout block.
package com.moloco.sdk.internal.ilrd

import kotlin.coroutines.Continuation

class b_2(@JvmField val a: c_2, @JvmField val b: Continuation<*>?, @JvmField val c: Int)
