// Stand-in for a mediation adapter's error type: only the members this app calls.
package errors

class AdapterError(@JvmField val type: AdapterError?, @JvmField val code: Int, message: String?) : Exception(message) {
    companion object {
        @JvmField
        val SHOW_FAILED = AdapterError(null, 0, "Show failed")

        @JvmStatic
        fun internal(message: String): AdapterError = AdapterError(null, -1, message)
    }
}
