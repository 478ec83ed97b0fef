// Stand-in for Crashlytics' key/value sanitizer: only the members this app calls.
package crashdata

object Sanitizer {
    @JvmStatic
    fun truncate(maxLength: Int, value: String?): String? {
        val trimmed = value?.trim() ?: return null
        return if (trimmed.length > maxLength) trimmed.substring(0, maxLength) else trimmed
    }
}
