// Stand-in for a BidMachine SDK ad holder that logs its closing: only the member this app reads.
package io.bidmachine

open class l_2 {
    /** The name of the ad, as shown in log lines. */
    @JvmField
    var l: String? = null
}
