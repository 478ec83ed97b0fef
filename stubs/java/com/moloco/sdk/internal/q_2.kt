// Stand-in for the Moloco SDK's internal error description (message and code).
package com.moloco.sdk.internal

class q_2(@JvmField val a: String, @JvmField val b: Int)
