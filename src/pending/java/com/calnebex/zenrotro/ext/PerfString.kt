/*
 * Property delegate backing a nullable string preference whose key is the given name, or else the
 * property name. The first read loads the stored string or the default into memory, and later
 * reads return that copy, including null. Writes replace the copy at once and post a save to the
 * settings handler.
 */
package com.calnebex.zenrotro.ext

import com.calnebex.zenrotro.data.Settings
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PerfString(
    private val settings: Settings,
    private val defValue: String?,
    private val name: String? = null
): ReadWriteProperty<Any?, String?> {

    // Sentinel marking that the value has not been read from preferences yet
    private var prop: Any? = UninitializedValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): String? {
        if (prop == UninitializedValue) {
            setValue(
                thisRef, property,
                settings.sharedPreferences
                    .getString(
                        name ?: property.name,
                        defValue
                    ) ?: defValue
            )
        }

        return prop as String?
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: String?
    ) {
        val last = this.prop
        synchronized(this) {
            prop = value
        }
        // The sentinel never equals a loaded value, so the first read also posts a write of what
        // it loaded.
        if (last != value) {
            settings.handler.post {
                // A null value passed to putString removes the key from SharedPreferences.
                settings.sharedPreferences.edit()
                    .putString(name ?: property.name, value)
                    .apply()
            }
        }
    }

}
