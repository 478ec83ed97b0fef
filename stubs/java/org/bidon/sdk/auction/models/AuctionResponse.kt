// Stand-in for the Bidon SDK's auction response.
package org.bidon.sdk.auction.models

class AuctionResponse
