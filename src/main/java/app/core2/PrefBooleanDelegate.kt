/*
 * Backs a Boolean property with a SharedPreferences entry keyed by prefKey, or by the property
 * name when prefKey is null; reads fill cachedValue once, and writes go through updateValue, which
 * only changes the cache and posts when the value differs.
 */
package app.core2

import android.content.Context
import android.content.SharedPreferences
import app.callback.PreferenceCallback
import app.property.MutablePropertyDelegate
import com.applovin.impl.l8_2
import threads.MainHandler
import kotlin.reflect.KProperty

/**
 * Boolean kept in SharedPreferences and cached after the first read; a changed value is
 * posted through [MainHandler].
 */
class PrefBooleanDelegate private constructor(
    val prefs: Any,
    val defaultValue: Boolean,
    val prefKey: String?,
    val commitImmediately: Boolean,
    var cachedValue: Any?
) : MutablePropertyDelegate<Any?, Any?> {

    constructor(
        prefs: SharedPreferences,
        defaultValue: Boolean,
        prefKey: String? = null,
        commitImmediately: Boolean = true
    ) : this(prefs, defaultValue, prefKey, commitImmediately, null)

    // Keeps the context in place of the preferences and the callback in the cached slot.
    constructor(
        context: Context,
        prefKey: String?,
        callback: PreferenceCallback,
        defaultValue: Boolean,
        commitImmediately: Boolean
    ) : this(context, defaultValue, prefKey, commitImmediately, callback)

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        if (cachedValue == null) {
            val loadedValue = (prefs as SharedPreferences).getBoolean(
                prefKey ?: property.name,
                defaultValue
            )
            // cachedValue is still null here, so updateValue sees a change and, with
            // commitImmediately true, even the first read posts an l8_2; with false the value is
            // cached without posting.
            if (commitImmediately) updateValue(property, loadedValue)
            else synchronized(this) { cachedValue = loadedValue }
        }
        return cachedValue as Boolean
    }

    fun updateValue(property: KProperty<*>, newValue: Boolean) {
        val oldValue = cachedValue
        synchronized(this) {
            cachedValue = newValue
        }
        // Example: with true cached, setValue(true) posts nothing and setValue(false) posts once.
        if (oldValue != newValue) {
            MainHandler.mainHandler().post(l8_2(this, property, newValue, 10))
        }
    }

    /**
     * A value that is not a Boolean, null included, fails the cast before anything changes.
     */
    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) =
        updateValue(property, value as Boolean)

}
