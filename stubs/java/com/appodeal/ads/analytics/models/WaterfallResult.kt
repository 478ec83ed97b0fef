// Stand-in for the Appodeal SDK's waterfall outcome: only the members this app calls.
package com.appodeal.ads.analytics.models

sealed class WaterfallResult {
    class Loaded(@JvmField val ecpm: Double) : WaterfallResult()

    object NoFill : WaterfallResult()
}
