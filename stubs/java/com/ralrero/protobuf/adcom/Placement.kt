// Stand-in for the AdCOM Placement protobuf message: only the members this app calls.
package com.ralrero.protobuf.adcom

class Placement(private val display: Display = Display()) {
    fun getDisplay(): Display = display

    class Display(private val nativefmt: NativeFormat = NativeFormat()) {
        fun getNativefmt(): NativeFormat = nativefmt
    }

    class NativeFormat(private val assetCount: Int = 0) {
        fun getAssetCount(): Int = assetCount
    }
}
