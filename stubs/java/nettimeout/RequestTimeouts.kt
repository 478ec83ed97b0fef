// Stand-in for an HTTP client's timeout plugin setup: only the members this app calls.
package nettimeout

object RequestTimeouts {
    @JvmStatic
    fun install(builder: Any?, configure: Any?) {
    }
}
