// Stand-in for the VAST model's Wrapper tag: only the members this app calls.
package vastmodel

class WrapperAd : AdElement() {
    @JvmField
    var adTagUri: String? = null
}
