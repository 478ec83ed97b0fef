/*
 * Property delegate that caches a Boolean stored in the settings' SharedPreferences, under name or
 * else the property's name. The first read loads the value, or defValue if the key is missing.
 * With saveInit it goes through setValue, which writes the loaded value back. Writes are posted to
 * settings.handler and happen only when the value changes.
 */
package com.calnebex.zenrotro.ext

import androidx.core.content.edit
import com.calnebex.zenrotro.data.Settings
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PerfBoolean(
    private val settings: Settings,
    private val defValue: Boolean,
    private val name: String? = null,
    private val saveInit: Boolean = true
) : ReadWriteProperty<Any?, Boolean> {

    companion object {
        fun persist(pb: PerfBoolean, property: KProperty<*>, value: Boolean) {
            pb.settings.sharedPreferences.edit {
                putBoolean(pb.name ?: property.name, value)
            }
        }
    }

    /**
     * Null means not loaded yet; it is never set back to null.
     */
    private var prop: Boolean? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        if (prop == null) {
            val value = settings.sharedPreferences
                .getBoolean(name ?: property.name, defValue)

            if (saveInit)
                setValue(thisRef, property, value)
            else
                synchronized(this) { prop = value }
        }

        return prop!!
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: Boolean
    ) {
        // oldValue is read outside the lock, so the comparison only sees the cache as it was just
        // before the write.
        val oldValue = prop
        synchronized(this) { prop = value }
        if (oldValue != value) settings.handler.post { persist(this, property, value) }
    }
}
