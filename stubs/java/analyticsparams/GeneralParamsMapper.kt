// Stand-in for the Appodeal SDK's general-params mapper: the stand-in params carry no values, so the map is empty.
package analyticsparams

import com.appodeal.ads.analytics.models.GeneralParams

object GeneralParamsMapper {
    @JvmStatic
    fun toMap(params: GeneralParams): Map<String, Any?> = emptyMap()
}
