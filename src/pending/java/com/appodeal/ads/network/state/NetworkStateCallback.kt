/*
 * Routes ConnectivityManager network events to one of several receivers, chosen by the kind number
 * fixed at construction. Kind 0 reports Enabled or Disabled to a NetworkStateListener, and kind 1
 * hands the network and a true/false flag to n0_2.r. Kind 2 runs flush on availability, loss or
 * unavailability, and kind 3 recomputes the active network state on a NetworkStateTracker when
 * capabilities change or a network is lost. Each branch casts target to its receiver type, so a
 * mismatched target throws ClassCastException at the first event.
 */
package com.appodeal.ads.network.state

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import androidx.work.Logger

import com.appodeal.ads.network.NetworkState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2

import io.sentry.android.core.internal.util.a_2

import trackers.NetworkStateTracker
import trackers.NetworkStates

// One callback type shared by several owners; kind selects which owner the events go to.
internal class NetworkStateCallback(
    val target: Any,
    val kind: Int
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> {
                super.onAvailable(network)
                (target as NetworkStateListener).onNetworkState(network, NetworkState.Enabled)
            }
            1 -> n0_2.r(target as n0_2, network, true)
            2 -> flush()
            else -> super.onAvailable(network)
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        when (kind) {
            3 -> {
                Logger.get().a(NetworkStates.TAG, "Network capabilities changed: $capabilities")
                (target as NetworkStateTracker).setState(NetworkStates.activeNetworkState(target.connectivityManager))
            }
            else -> super.onCapabilitiesChanged(network, capabilities)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                super.onLost(network)
                (target as NetworkStateListener).onNetworkState(network, NetworkState.Disabled)
            }
            1 -> n0_2.r(target as n0_2, network, false)
            2 -> flush()
            else -> {
                Logger.get().a(NetworkStates.TAG, "Network connection lost")
                (target as NetworkStateTracker).setState(NetworkStates.activeNetworkState(target.connectivityManager))
            }
        }
    }

    override fun onUnavailable() {
        when (kind) {
            2 -> flush()
            else -> super.onUnavailable()
        }
    }

    fun flush() {
        val flush = target as a_2
        val scope = flush.a()
        // use closes the value from e.a() after every element of d has received the scope, and
        // also closes it if one of those calls throws.
        flush.e.a().use {
            flush.d.forEach { observer -> observer.b(scope) }
        }
    }
}
