// Stand-in for the Moloco SDK's createAdInfo factory: only the members this app calls.
package com.moloco.sdk.publisher

fun createAdInfo(adUnitId: String): MolocoAd = MolocoAd(adUnitId)

class MolocoAd(val adUnitId: String)
