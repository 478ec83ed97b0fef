// Stand-in for an obfuscated Ogury SDK class (com.ogury.ad.internal.m6_2): only the function this app calls.
package com.ogury.ad.internal

object m6_2 {
    @JvmStatic
    fun a() {}
}
