// Stand-in for the ad player's stream URL resolver: only the members this app calls.
package urls

object StreamUrls {
    @JvmStatic
    fun resolve(url: String): String = url
}
