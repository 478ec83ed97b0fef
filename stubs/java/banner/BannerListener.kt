// Stand-in for an ad SDK's banner listener: only the members this app calls.
package banner

interface BannerListener {
    fun reset()

    fun onStateChanged(state: Int)
}
