// Stand-in for an HTTP client's request builder helpers (url, headers): only the members this app calls.
package requests

object RequestSetup {
    @JvmStatic
    fun url(builder: Any?, url: String) {}

    @JvmStatic
    fun headers(builder: Any?, block: Any?) {}
}
