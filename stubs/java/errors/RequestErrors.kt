// Stand-in for an ad SDK's predefined request errors: only the members this app calls.
package errors

object RequestErrors {
    @JvmField
    val failed = Exception("Request failed")
}
