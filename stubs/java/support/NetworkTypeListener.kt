// Stand-in for ExoPlayer's NetworkTypeObserver listener: only the members this app calls.
package support

interface NetworkTypeListener {
    fun onNetworkTypeChanged(networkType: Int)
}
