// Stand-in for the Moloco SDK's banner ad: loading always succeeds, with no real content.
package com.moloco.sdk.publisher

interface Banner {
    fun load(bidResponseJson: String?, listener: Any?)
}
