// Stand-in for the Smaato SDK's global config part ConfigButtonDelays: close button delays. The last parameter stands for Kotlin's constructor marker and is unused.
package com.smaato.sdk.core.remoteconfig.global

class ConfigButtonDelays(val interstitial: DelayOptions?, val rewarded: DelayOptions?, marker: Any?) {
    class DelayOptions(val closeDelaySeconds: Int, val skipDelaySeconds: Int)
}
