// Stand-in for the Moloco SDK's internal failure result.
package com.moloco.sdk.internal

class c0_2(@JvmField val a: Any?) : e0_2()
