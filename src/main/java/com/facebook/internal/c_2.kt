package com.facebook.internal

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Long kept in SharedPreferences [d] under key [b] (or the property name). The value is read
 * once and then cached; a set writes at once with commit() when [commitImmediately], else with
 * apply().
 */
class c_2(
    @JvmField val d: Any,
    private val defaultValue: Long,
    @JvmField val b: String?,
    private val commitImmediately: Boolean,
) : ReadWriteProperty<Any?, Long> {
    private var cached: Long? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): Long =
        cached ?: synchronized(this) {
            cached ?: (d as SharedPreferences).getLong(b ?: property.name, defaultValue).also { cached = it }
        }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        synchronized(this) { cached = value }
        val editor = (d as SharedPreferences).edit().putLong(b ?: property.name, value)
        if (commitImmediately) editor.commit() else editor.apply()
    }
}
