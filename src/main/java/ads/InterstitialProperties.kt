package ads

import kotlin.reflect.KProperty

/**
 * Owner of the AI interstitial's delegated last-show time. LastShownStore reads and writes its
 * timestamp delegate for [properties]`[0]`.
 */
class InterstitialProperties {
    var lastShowTime: Long
        get() = LastShownStore.timestampDelegate.getValue(this, properties[0]) as Long
        set(value) = LastShownStore.timestampDelegate.setValue(this, properties[0], value)

    companion object {
        @JvmField
        val properties: Array<KProperty<*>> = arrayOf(InterstitialProperties::lastShowTime)
    }
}
