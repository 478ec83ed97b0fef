// Stand-in for an ad mediation adapter's AdMob price reader: reads the price the way the app's own AdUtils does.
package admob

import app.ads.gam.AdUtils

object AdMobUtils {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> readEstimatedPrice(fieldPath: Array<String>, adView: Any?): T? =
        AdUtils.extractEstimatedPrice(fieldPath, adView) as T?
}
