// Stand-in for an obfuscated Appodeal SDK class (com.appodeal.ads.o2_2): only the members this app calls.
package com.appodeal.ads

open class o2_2(@JvmField val a: Any? = null)
