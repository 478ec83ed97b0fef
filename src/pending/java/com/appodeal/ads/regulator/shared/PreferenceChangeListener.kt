/*
 * Handles each shared-preference change by building a SuspendTask with variant 2 that carries the
 * store, the preferences and the changed key. It hands that task to jt.a0_2.B instead of doing any
 * work inline.
 */
package com.appodeal.ads.regulator.shared

import android.content.SharedPreferences
import com.appodeal.ads.adapters.unityads.SuspendTask
import qt.d_2

internal class PreferenceChangeListener(
    private val store: SharedPreferenceStore
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // The key may be null and is passed through unchanged.
        jt.a0_2.B(jt.a0_2.c(d_2.b), null, null,
            SuspendTask(
                2, store, sharedPreferences, key, null
            ), 3)
    }
}
