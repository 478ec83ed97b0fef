// Stand-in for an obfuscated Appodeal SDK placement settings class (com.appodeal.ads.l6_2): only the fields this app reads.
package com.appodeal.ads

class l6_2(@JvmField val b: Boolean, @JvmField val d: String?)
