/*
 * Property delegate backing a string-set preference whose key is the given name, or else the
 * property name. The first read loads the stored set or the default into memory, and later reads
 * return that copy. Writes replace the copy at once and post a save to the settings handler.
 */
package com.calnebex.zenrotro.ext

import com.calnebex.zenrotro.data.Settings
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PerfSet(
    private val settings: Settings,
    private val defValue: Set<String>,
    private val name: String? = null
): ReadWriteProperty<Any?, Set<String>> {

    private var prop: Set<String>? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): Set<String> {
        if (prop == null) {
            setValue(
                thisRef, property,
                settings.sharedPreferences
                    .getStringSet(
                        name ?: property.name,
                        defValue
                    ) ?: defValue
            )
        }

        return prop!!
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: Set<String>
    ) {
        val last = this.prop
        synchronized(this) {
            prop = value
        }
        // The cache starts null, so the first load always counts as a change and writes the loaded
        // set back.
        if (last != value) {
            settings.handler.post {
                settings.sharedPreferences.edit()
                    .putStringSet(name ?: property.name, value)
                    .apply()
            }
        }
    }
}
