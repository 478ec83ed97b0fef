// Stand-in for the Moloco SDK's ILRD scheduler block (delay, then run).
package com.moloco.sdk.internal.ilrd

import kotlin.coroutines.Continuation

class n_2(@JvmField val a: Any?, @JvmField val b: Long, @JvmField val c: Any?, @JvmField val d: Continuation<*>?)
