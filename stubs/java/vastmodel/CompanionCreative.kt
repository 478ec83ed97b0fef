// Stand-in for the VAST model's Companion tag: only the members this app calls.
package vastmodel

class CompanionCreative {
    @JvmField
    var staticResource: String? = null

    @JvmField
    var iframeResource: String? = null

    @JvmField
    var htmlResource: String? = null

    @JvmField
    var creativeViewTrackings: MutableList<String>? = null
}
