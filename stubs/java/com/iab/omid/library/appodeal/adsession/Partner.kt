// Stand-in for the IAB Open Measurement SDK's Partner (Appodeal build).
package com.iab.omid.library.appodeal.adsession

class Partner private constructor(val name: String, val version: String) {
    companion object {
        @JvmStatic
        fun createPartner(name: String, version: String): Partner = Partner(name, version)
    }
}
