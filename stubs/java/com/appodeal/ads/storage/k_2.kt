// Stand-in for the Appodeal SDK's obfuscated preference storage (com.appodeal.ads.storage.k_2).
package com.appodeal.ads.storage

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class k_2(private val context: Context) {
    @JvmField
    val b: Lazy<Any?> = lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    fun b(kind: c_2): SharedPreferences = context.getSharedPreferences(kind.a, Context.MODE_PRIVATE)

    fun d(sessionId: Long) {
        b(c_2.Default).edit().putLong("session_id", sessionId).apply()
    }
}
