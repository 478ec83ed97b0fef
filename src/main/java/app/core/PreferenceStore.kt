package app.core

/**
 * Typed values read by key. A missing key, or a value of another type, reads as null. [kind]
 * tells stores apart.
 */
class PreferenceStore(@JvmField val kind: Int) {
    private val values = HashMap<Any?, Any?>()

    fun getBooleanOrNull(key: Any?, default: Boolean?): Boolean? = values[key] as? Boolean ?: default

    fun getIntOrNull(key: Any?): Int? = values[key] as? Int

    fun getStringOrNull(key: Any?): String? = values[key] as? String
}
