// Stand-in for an ad SDK's ad type naming helper: only the members this app calls.
package adtypes

object NumberUtils {
    @JvmStatic
    fun nameOf(type: Any?): String = type.toString().lowercase()
}
