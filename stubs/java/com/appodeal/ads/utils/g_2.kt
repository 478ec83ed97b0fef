// Stand-in for an obfuscated Appodeal SDK value holder (com.appodeal.ads.utils.g_2): an SDK version string used by segment rules.
package com.appodeal.ads.utils

class g_2(@JvmField val value: String)
