// Stand-in for Material's BottomSheetBehavior settling tracker (renamed by R8).
package kc

abstract class d_2(@JvmField val e: Any) {
    @JvmField
    var c = false

    @JvmField
    var b = 0

    abstract fun a(state: Int)
}
