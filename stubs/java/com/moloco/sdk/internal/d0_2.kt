// Stand-in for the Moloco SDK's internal success result.
package com.moloco.sdk.internal

class d0_2(@JvmField val a: Any?) : e0_2()
