// Stand-in for an HTTP client's content-type constants: only the members this app calls.
package httpmeta

object MimeType {
    @JvmField
    val requestBodyType: String = "application/x-protobuf"
}
