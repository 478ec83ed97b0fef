// Stand-in for the Appodeal SDK's obfuscated network state observer (com.appodeal.ads.network.state.c_2): its listeners, state and manager.
package com.appodeal.ads.network.state

import android.content.Context
import android.net.ConnectivityManager
import com.appodeal.ads.api.Device
import java.util.concurrent.CopyOnWriteArrayList

class c_2(context: Context) {
    @JvmField
    val b = CopyOnWriteArrayList<Listener>()

    @JvmField
    var c: Device.ConnectionType? = null

    @JvmField
    val d: ConnectivityManager? = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    fun interface Listener {
        fun onNetworkAvailable()
    }
}
