// Stand-in for an obfuscated SDK data-store corruption handler (com.appodeal.ads.adapters.iab.appodeal.native_ad.a_2): holds the replacement-data producer.
package com.appodeal.ads.adapters.iab.appodeal.native_ad

class a_2(@JvmField val a: Any?)
