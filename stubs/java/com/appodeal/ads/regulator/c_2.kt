// Stand-in for the Appodeal SDK's obfuscated consent event "form load failed" (com.appodeal.ads.regulator.c_2).
package com.appodeal.ads.regulator

class c_2(@JvmField val a: Throwable)
