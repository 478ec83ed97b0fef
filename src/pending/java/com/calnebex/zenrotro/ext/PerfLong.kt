/*
 * Property delegate that caches a Long stored in the settings' SharedPreferences, under name or
 * else the property's name. Writes are posted to settings.handler and happen only when the value
 * changes.
 */
package com.calnebex.zenrotro.ext

import androidx.core.content.edit
import com.calnebex.zenrotro.data.Settings
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PerfLong(
    private val settings: Settings,
    private val defValue: Long,
    private val name: String? = null
) : ReadWriteProperty<Any?, Long> {

    companion object {
        fun persist(pl: PerfLong, property: KProperty<*>, value: Long) {
            pl.settings.sharedPreferences.edit {
                putLong(pl.name ?: property.name, value)
            }
        }
    }

    private var prop: Long? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): Long {
        if (prop == null) {
            val value = settings.sharedPreferences
                .getLong(name ?: property.name, defValue)

            // The cache is null here, so this always schedules a write-back; a missing key with
            // defValue 0 stores 0.
            setValue(thisRef, property, value)
        }

        return prop!!
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: Long
    ) {
        val oldValue = prop
        synchronized(this) { prop = value }
        // Writing the same value again posts nothing.
        if (oldValue != value)
            settings.handler.post { persist(this, property, value) }
    }
}
