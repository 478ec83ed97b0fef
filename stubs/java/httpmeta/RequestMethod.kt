// Stand-in for an HTTP client's request method: only the members this app calls.
package httpmeta

class RequestMethod(val value: String) {
    companion object {
        @JvmField
        val POST = RequestMethod("POST")
    }
}
