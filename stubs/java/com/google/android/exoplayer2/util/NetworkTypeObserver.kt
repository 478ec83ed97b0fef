// Stand-in for ExoPlayer's NetworkTypeObserver: only the members this app calls.
package com.google.android.exoplayer2.util

class NetworkTypeObserver {
    fun interface Listener {
        fun onNetworkTypeChanged(networkType: Int)
    }

    companion object {
        /** Tells the listener the current network type (unknown: 0). */
        @JvmStatic
        fun a(observer: NetworkTypeObserver?, listener: Listener?) {
            listener?.onNetworkTypeChanged(0)
        }
    }
}
