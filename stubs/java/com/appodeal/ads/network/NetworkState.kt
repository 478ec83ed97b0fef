// Stand-in for the Appodeal SDK's network state: only the values this app reads.
package com.appodeal.ads.network

enum class NetworkState {
    Enabled,
    Disabled
}
