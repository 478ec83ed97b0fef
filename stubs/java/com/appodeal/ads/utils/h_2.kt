// Stand-in for an obfuscated Appodeal SDK holder of ad types awaiting a show (com.appodeal.ads.utils.h_2).
package com.appodeal.ads.utils

import java.util.concurrent.ConcurrentHashMap

object h_2 {
    @JvmField
    val a: MutableSet<Any?> = ConcurrentHashMap.newKeySet()
}
