package prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that keeps an Int under [key] in [preferences]; an absent key reads as 0.
 * [kind] 1 is the Int delegate.
 */
class AnimationController(
    val kind: Int,
    val preferences: SharedPreferences,
    val key: String
) : ReadWriteProperty<Any?, Int> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int =
        preferences.getInt(key, 0)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }
}
