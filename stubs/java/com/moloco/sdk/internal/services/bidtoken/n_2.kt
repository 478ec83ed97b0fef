// Stand-in for the Moloco SDK's bid token response (token, public key, config).
package com.moloco.sdk.internal.services.bidtoken

class n_2(@JvmField val a: String, @JvmField val b: String, @JvmField val c: h_2)
