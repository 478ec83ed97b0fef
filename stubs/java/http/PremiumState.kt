// Stand-in for OkHttp's ResponseBody as the app reads it: only the members this app calls.
package http

class PremiumState(private val text: String) {
    fun string(): String = text
}
