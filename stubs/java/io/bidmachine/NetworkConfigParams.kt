// Stand-in for the BidMachine SDK's NetworkConfigParams: only the members this app implements.
package io.bidmachine

import java.util.EnumMap

interface NetworkConfigParams {
    fun getFromNetworkParams(key: String): String?

    fun obtainNetworkParams(): Map<String, String>

    fun obtainNetworkMediationConfigs(vararg formats: AdsFormat): EnumMap<AdsFormat, List<Map<String, String>>>?

    fun removeFromNetworkParams(key: String): String?
}
