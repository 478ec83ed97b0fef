// Stand-in for the Moloco ad renderer's string-set preference property (preferences b, key d).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class s_2(
    @JvmField val b: SharedPreferences,
    private val defaultValue: Set<String>,
    @JvmField val d: String?,
    private val commit: Boolean
) : ReadWriteProperty<Any?, Set<String>> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Set<String> =
        b.getStringSet(d ?: property.name, null) ?: defaultValue

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Set<String>) {
        val editor = b.edit().putStringSet(d ?: property.name, value)
        if (commit) editor.commit() else editor.apply()
    }
}
