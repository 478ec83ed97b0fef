// Stand-in for an obfuscated SDK network descriptor (com.appodeal.ads.adapters.iab.utils.c_2): its network name.
package com.appodeal.ads.adapters.iab.utils

open class c_2(@JvmField val a: String)
