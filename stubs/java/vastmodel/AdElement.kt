// Stand-in for the VAST model's InLine/Wrapper base tag: only the members this app calls.
package vastmodel

abstract class AdElement : AttributedElement() {
    @JvmField
    var impressionUrls: MutableList<String>? = null

    @JvmField
    var errorUrls: MutableList<String>? = null

    @JvmField
    var creatives: MutableList<Creative?>? = null

    @JvmField
    var extensions: MutableList<Extension>? = null
}
