/*
 * Reacts to connectivity changes for MenuActivity. When a cellular or Wi-Fi network becomes
 * available, it starts billing and, if any promocodes have been received, calls withLanguage. When
 * no network is found, it shows a toast. The constructor only builds the ConnectivityManager and
 * NetworkRequest fields, and this class never registers itself with them.
 */
package app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.widget.Toast
import com.calnebex.zenrotro.activities.MenuActivity
import services.AppServices

class NetworkStateCallback : ConnectivityManager.NetworkCallback {

    val activity: MenuActivity
    val connectivityManager: ConnectivityManager
    val networkRequest: NetworkRequest

    constructor(activity: MenuActivity) {
        this.activity = activity

        val transportTypes =  intArrayOf(
            NetworkCapabilities.TRANSPORT_CELLULAR,
            NetworkCapabilities.TRANSPORT_WIFI
        )

        connectivityManager = activity.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager

        // Adding several transport types makes the request match a network that has any one of
        // them.
        networkRequest = NetworkRequest.Builder().apply {
            for (type in transportTypes) {
                addTransportType(type)
            }
        }.build()
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // This runs on every availability report, so startBilling can be called again after a
        // reconnect.
        AppServices.packs().startBilling(activity)

        if (AppServices.settings().receivedPromocodes.isNotEmpty()) {
            activity.withLanguage(org.bidon.mintegral.impl.c_2(21))
        }
    }

    override fun onUnavailable() {
        super.onUnavailable()
        with (activity) {
            Toast.makeText(
                this,
                getText(
                    2131951856
                ),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
