// Stand-in for the Appodeal consent SDK's obfuscated preferences cache (com.appodeal.consent.cache.c_2).
package com.appodeal.consent.cache

import android.content.SharedPreferences
import java.util.concurrent.atomic.AtomicBoolean

class c_2 {
    lateinit var a: SharedPreferences
    lateinit var b: SharedPreferences

    @JvmField
    val c = AtomicBoolean(false)
}
