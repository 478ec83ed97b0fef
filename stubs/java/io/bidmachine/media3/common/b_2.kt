// Stand-in for the BidMachine SDK's bundled media3 Format: only the members this app reads.
package io.bidmachine.media3.common

class b_2 {
    // The sample MIME type.
    @JvmField
    var n: String? = null

    // The DRM init data.
    @JvmField
    var r: Any? = null
}
