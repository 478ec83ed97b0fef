// Stand-in for the Bidon SDK's auction ad unit.
package org.bidon.sdk.auction.models

import org.bidon.sdk.stats.models.BidType
import org.json.JSONObject

class AdUnit(val pricefloor: Double, val timeout: Long, val extra: JSONObject?, val bidType: BidType)
