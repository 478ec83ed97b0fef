// Stand-in for the Vungle SDK's VungleAdSize: the banner sizes this app uses.
package com.vungle.ads

class VungleAdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = VungleAdSize(320, 50)

        @JvmField
        val BANNER_LEADERBOARD = VungleAdSize(728, 90)

        @JvmField
        val MREC = VungleAdSize(300, 250)
    }
}
