/*
 * Property delegate that caches an Int stored in the settings' SharedPreferences, under name or
 * else the property's name. Writes are posted to settings.handler and happen only when the value
 * changes.
 */
package com.calnebex.zenrotro.ext

import androidx.core.content.edit
import com.calnebex.zenrotro.data.Settings
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PerfInt(
    private val settings: Settings,
    private val defValue: Int,
    private val name: String? = null
) : ReadWriteProperty<Any?, Int> {

    companion object {
        fun persist(pi: PerfInt, property: KProperty<*>, value: Int) {
            pi.settings.sharedPreferences.edit {
                putInt(pi.name ?: property.name, value)
            }
        }
    }

    private var prop: Int? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        if (prop == null) {
            val value = settings.sharedPreferences.getInt(
                name ?: property.name, defValue
            )

            // The cache is null here, so this always schedules a write-back; a missing key with
            // defValue 3 stores 3.
            setValue(thisRef, property, value)
        }

        return prop!!
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: Int
    ) {
        val oldValue = prop
        synchronized(this) { prop = value }
        // Writing the same value again posts nothing.
        if (oldValue != value)
            settings.handler.post { persist(this, property, value) }
    }
}
