// Stand-in for the Moloco SDK's bid token expiry holder.
package com.moloco.sdk.internal.bidtoken

class a_2(@JvmField val a: Long)
