// Stand-in for an ad mediation adapter's AdMob price reader: only the members this app calls.
package admob

object AdMobUtils {
    @JvmStatic
    fun <T> readEstimatedPrice(fieldPath: Array<String>, adView: Any?): T? = null
}
