// Stand-in for the Appodeal SDK's obfuscated sessions snapshot (com.appodeal.ads.utils.session.c_2).
package com.appodeal.ads.utils.session

class c_2(@JvmField val a: Long, @JvmField val b: b_2, @JvmField val c: List<Any?>)
