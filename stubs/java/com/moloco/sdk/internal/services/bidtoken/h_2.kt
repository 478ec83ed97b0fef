// Stand-in for the Moloco SDK's bid token client config.
package com.moloco.sdk.internal.services.bidtoken

open class h_2(@JvmField val a: Boolean)
