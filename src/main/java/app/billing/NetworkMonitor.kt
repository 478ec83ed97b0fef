/*
 * Tracks whether a cellular or Wi-Fi network is available, so BillingManager.connect can refuse to
 * start while offline. It also reconnects the manager when a network appears while pendingConnect
 * is set and the client is not ready.
 */
package app.billing

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import com.moloco.sdk.internal.publisher.e0_2

class NetworkMonitor(
    private val manager: BillingManager,
    context: Context
) : ConnectivityManager.NetworkCallback() {
    var connected: Boolean = false
        private set

    init {
        val networkConnection: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkRequest: NetworkRequest =
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()

        // Seeded from e0_2.C(context), so the flag has a value before any callback arrives.
        connected = e0_2.C(context)
        networkConnection.registerNetworkCallback(networkRequest, this)
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)

        connected = true
        if (manager.pendingConnect && !manager.ready.b) {
            manager.connect()
        }
    }

    override fun onUnavailable() {
        super.onUnavailable()

        connected = false
    }
}
