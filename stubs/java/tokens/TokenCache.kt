// Stand-in for the Facebook SDK's current access token holder: only the members this app calls.
package tokens

object TokenCache {
    @JvmStatic
    fun current(): Any? = null
}
