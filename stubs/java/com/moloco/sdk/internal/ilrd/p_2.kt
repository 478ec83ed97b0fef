// Stand-in for the Moloco SDK's ILRD provider state "unavailable" (with reason).
package com.moloco.sdk.internal.ilrd

class p_2(@JvmField val a: String) : s_2()
