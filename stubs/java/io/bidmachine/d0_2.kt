// Stand-in for the BidMachine SDK's app set id holder: only the member this app sets.
package io.bidmachine

class d0_2 {
    @JvmField
    var b: String? = null
}
