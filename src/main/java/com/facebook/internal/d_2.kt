package com.facebook.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build

import ads.vast2.AdSegmentHolder

import app.dispatch6.TaskRunnable

import mediautil.NetworkTypeMonitor

/**
 * Connectivity and state broadcast receiver shared by several owners; [kind] selects the owner
 * kept in [b]: 2 the auto-switch holder (app.support.MultiRoleHolder), 3 the network-type
 * singleton (AdSegmentHolder), 8 the network type monitor.
 */
class d_2(@JvmField val b: Any?, @JvmField val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            // The holder re-applies its state.
            2 -> (b as app.support.MultiRoleHolder).reset()
            3 -> AdSegmentHolder.notifyListeners(networkType(context), b as AdSegmentHolder)
            // The monitor works out the type on its own executor (TaskRunnable kind 7).
            8 -> (b as NetworkTypeMonitor).executor.execute(TaskRunnable(7, this, context))
        }
    }

    /**
     * Same codes as the monitor's: 0 unknown, 1 offline, 2 Wi-Fi, 3 2G, 4 3G, 5 4G, 6 other
     * cellular, 7 Ethernet, 8 other, 9 5G.
     */
    private fun networkType(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return 0
        val info = try {
            cm.activeNetworkInfo
        } catch (e: SecurityException) {
            return 0
        }
        if (info == null || !info.isConnected) return 1
        return when (info.type) {
            0, 4, 5 -> when (info.subtype) {
                1, 2 -> 3
                3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                13 -> 5
                18 -> 2
                20 -> if (Build.VERSION.SDK_INT >= 29) 9 else 0
                else -> 6
            }
            1 -> 2
            6 -> 5
            9 -> 7
            else -> 8
        }
    }
}
