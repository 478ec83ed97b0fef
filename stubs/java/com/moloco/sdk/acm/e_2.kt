// Stand-in for the Moloco SDK's metrics tag (key and value).
package com.moloco.sdk.acm

class e_2(@JvmField val a: String, @JvmField val b: String)
