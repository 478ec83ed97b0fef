/*
 * Delegate for a Boolean stored in the settings' SharedPreferences that may be absent: a missing
 * key reads as null, and assigning null removes the key. Loaded values are cached, and writes are
 * posted to settings.handler.
 */
package com.calnebex.zenrotro.ext

import androidx.core.content.edit
import com.calnebex.zenrotro.data.Settings
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PerfBooleanNullable(
    private val settings: Settings,
    private val name: String? = null
) : ReadWriteProperty<Any?, Boolean?> {

    companion object {
        fun persist(
            nullable: PerfBooleanNullable,
            value: Boolean?,
            property: KProperty<*>,
        ) {
            nullable.settings.sharedPreferences.edit {
                if (value == null)
                    remove(nullable.name ?: property.name)
                else
                    putBoolean(nullable.name ?: property.name, value)
            }
        }
    }

    private var prop: Boolean? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean? {
        // While the key is absent, prop stays null, so every read checks the preferences again.
        if (prop == null) {
            if (settings.sharedPreferences.contains(name ?: property.name)) {
                val value = settings.sharedPreferences
                    .getBoolean(name ?: property.name, false)

                // prop was null, so this also schedules writing the loaded value back.
                setValue(thisRef, property, value)
            }
        }

        return prop
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: Boolean?
    ) {
        val oldValue = prop
        synchronized(this) { prop = value }
        // Null equals a null cache, so this extra check makes every null assignment post a
        // removal.
        if (oldValue != value || value == null) settings.handler.post {
            persist(this, value, property)
        }
    }
}
