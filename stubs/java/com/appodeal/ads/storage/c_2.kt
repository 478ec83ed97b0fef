// Stand-in for the Appodeal SDK's obfuscated preference file kinds (com.appodeal.ads.storage.c_2).
package com.appodeal.ads.storage

enum class c_2(@JvmField val a: String) {
    Default("appodeal"),
    CampaignFrequency("freq"),
}
