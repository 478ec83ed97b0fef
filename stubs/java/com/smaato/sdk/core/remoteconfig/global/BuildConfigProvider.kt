// Stand-in for the Smaato SDK's BuildConfigProvider: its default endpoint URLs.
package com.smaato.sdk.core.remoteconfig.global

class BuildConfigProvider {
    companion object {
        @JvmStatic
        fun getSOMA_UB_URL(): String = "https://ub.smaato.net"

        @JvmStatic
        fun getPublisherConfigUrl(): String = "https://sdk-config.smaato.net"

        @JvmStatic
        fun getPublisherLogUrl(): String = "https://sdk-log.smaato.net"

        @JvmStatic
        fun getEVENT_LOG_URL(): String = "https://sdk-events.smaato.net"
    }
}
