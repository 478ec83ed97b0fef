// Stand-in for the VAST model's MediaFile tag: only the members this app calls.
package vastmodel

class MediaFile : AttributedElement() {
    @JvmField
    var url: String? = null
}
