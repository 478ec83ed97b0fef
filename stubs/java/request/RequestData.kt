// Stand-in for Ktor's HTTP request data: only the members this app calls.
package request

class RequestData(@JvmField val url: String, private val timeout: Any? = null) {
    /** The request's timeout settings, or null when it has none. */
    fun timeoutConfig(): Any? = timeout
}
