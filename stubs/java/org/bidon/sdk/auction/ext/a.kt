// Stand-in for the Bidon SDK's auction response helper block.
package org.bidon.sdk.auction.ext

import org.bidon.sdk.auction.models.AdUnit
import org.bidon.sdk.auction.models.AuctionResponse

class a(@JvmField val a: AuctionResponse, @JvmField val b: AdUnit)
