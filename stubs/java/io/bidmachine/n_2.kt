// Stand-in for the BidMachine SDK's holder of a loaded ad object: only the members this app uses.
package io.bidmachine

open class n_2 {
    @JvmField
    var u: AdObjectImpl? = null
}
