// Stand-in for the Facebook SDK's view-index request factory: only the members this app calls.
package indexing

object IndexRequests {
    @JvmStatic
    fun build(tree: String, accessToken: Any?, appId: String?): Request = Request(tree, accessToken, appId)

    class Request(val tree: String, val accessToken: Any?, val appId: String?)
}
