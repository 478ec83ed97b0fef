// Stand-in for an HTTP client's content-type helper: only the members this app calls.
package contenttype

object ContentTypes {
    @JvmStatic
    fun setContentType(builder: Any?, type: Any?) {}
}
