// Stand-in for an ad SDK's merged JSON-builder lambda (json.JsonBuilderLambda): only the kind this app creates.
package json

import com.applovin.mediation.MaxAd
import com.appodeal.ads.ext.JsonObjectBuilder

class JsonBuilderLambda(private val target: Any?, private val kind: Int) : (JsonObjectBuilder) -> Unit {
    override fun invoke(builder: JsonObjectBuilder) {
        when (kind) {
            4 -> {
                val ad = target as MaxAd
                builder.hasValue("revenue", ad.revenue)
                builder.hasValue("revenue_precision", ad.revenuePrecision)
            }
        }
    }
}
