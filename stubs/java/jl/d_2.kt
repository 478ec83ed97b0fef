// Stand-in for an ad SDK's ad holder (renamed by R8): the ad c.
package jl

class d_2 {
    @JvmField
    var c: Any? = null
}
