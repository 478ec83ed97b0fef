// Stand-in for Unity Ads' Store API: only the members this app calls.
package com.unity3d.services.store.core.api

import android.util.Log

object Store {
    @JvmStatic
    fun a(id: Int?, message: String?) {
        Log.d("UnityStore", "$id: $message")
    }
}
