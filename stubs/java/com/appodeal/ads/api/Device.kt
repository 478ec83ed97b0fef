// Stand-in for the Appodeal SDK's Device request message: only its ConnectionType values.
package com.appodeal.ads.api

class Device {
    enum class ConnectionType {
        CONNECTIONTYPE_UNKNOWN,
        ETHERNET,
        WIFI,
        MOBILE_UNKNOWN,
        MOBILE_2G,
        MOBILE_3G,
        MOBILE_4G,
    }
}
