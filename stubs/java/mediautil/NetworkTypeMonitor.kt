// Stand-in for ExoPlayer's NetworkTypeObserver: only the members this app calls.
package mediautil

import java.util.concurrent.Executor

class NetworkTypeMonitor(@JvmField val executor: Executor) {
    @JvmField
    var networkType: Int = 0

    fun updateNetworkType(networkType: Int) {
        this.networkType = networkType
    }
}
