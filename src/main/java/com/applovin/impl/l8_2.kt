package com.applovin.impl

import android.content.SharedPreferences
import app.core2.PrefBooleanDelegate
import kotlin.reflect.KProperty

/**
 * Main-thread task of a preference delegate; kind 10 writes a changed boolean: [b] is the
 * property and [c] its new value, stored under the delegate's key or else the property name.
 */
class l8_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            10 -> {
                val delegate = a as PrefBooleanDelegate
                val property = b as KProperty<*>
                val editor = (delegate.prefs as SharedPreferences).edit()
                    .putBoolean(delegate.prefKey ?: property.name, c as Boolean)
                if (delegate.commitImmediately) editor.commit() else editor.apply()
            }
        }
    }
}
