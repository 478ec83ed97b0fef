// Stand-in for the BidMachine SDK's processed VastAd: holds what the app's VAST processor collects.
package io.bidmachine.iab.vast.processor

// linearCreative and mediaFile stand for VAST model types that live outside this package.
class VastAd(private val linearCreative: Any?, private val mediaFile: Any?) {
    @JvmField
    var d: List<*>? = null

    @JvmField
    var e: List<*>? = null

    @JvmField
    var f: List<*>? = null

    @JvmField
    var g: List<*>? = null

    @JvmField
    var h: List<*>? = null

    @JvmField
    var i: Map<*, *>? = null

    @JvmField
    var j: Any? = null

    @JvmField
    var k: List<*>? = null
}
