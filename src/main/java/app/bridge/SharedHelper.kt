package app.bridge

import android.content.Context
import android.content.SharedPreferences
import ads.model.LayoutStyle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * String kept in SharedPreferences under [key] (or the property name), read on every get and
 * written with apply() on set; a null value removes the entry.
 *
 * The second constructor is the merged repository-loader form: it only holds its inputs.
 */
class SharedHelper<T : String?> private constructor(
    val preferences: Any?,
    private val defaultValue: Any?,
    val key: Any?,
) : ReadWriteProperty<Any?, T> {

    constructor(preferences: SharedPreferences, defaultValue: T, key: String?) :
        this(preferences as Any?, defaultValue, key)

    constructor(context: Context, repository: n0_2<*>, style: LayoutStyle) : this(context as Any?, repository, style)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        (preferences as SharedPreferences).getString(key as String? ?: property.name, defaultValue as String?) as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        (preferences as SharedPreferences).edit().putString(key as String? ?: property.name, value).apply()
    }
}
