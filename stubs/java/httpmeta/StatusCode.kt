// Stand-in for an HTTP client's status code: only the members this app calls.
package httpmeta

data class StatusCode(val value: Int) {
    companion object {
        @JvmField
        val OK = StatusCode(200)

        @JvmField
        val parseFailure = StatusCode(-200)
    }
}
