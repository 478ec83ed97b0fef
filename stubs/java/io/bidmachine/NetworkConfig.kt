// Stand-in for the BidMachine SDK's NetworkConfig: only the members this app calls.
package io.bidmachine

open class NetworkConfig(networkParams: Map<String, String> = emptyMap()) {
    val networkParams: MutableMap<String, String> = HashMap(networkParams)
    var typedMediationConfigs: Map<AdsFormat, List<Map<String, String>?>>? = null

    // A mediation config gets the network parameters it does not set itself.
    open fun prepareTypedMediationConfig(config: Map<String, String>): Map<String, String>? =
        HashMap(networkParams).apply { putAll(config) }
}
