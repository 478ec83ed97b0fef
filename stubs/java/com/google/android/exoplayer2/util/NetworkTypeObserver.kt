// Stand-in for ExoPlayer's NetworkTypeObserver: only the members this app calls.
package com.google.android.exoplayer2.util

import java.util.concurrent.Executor

class NetworkTypeObserver(@JvmField val executor: Executor) {
    fun interface Listener {
        fun onNetworkTypeChanged(networkType: Int)
    }

    @JvmField
    var networkType: Int = 0

    fun updateNetworkType(networkType: Int) {
        this.networkType = networkType
    }

    companion object {
        /** Tells the listener the observer's current network type (unknown: 0). */
        @JvmStatic
        fun a(observer: NetworkTypeObserver?, listener: Listener?) {
            listener?.onNetworkTypeChanged(observer?.networkType ?: 0)
        }
    }
}
