/*
 * Turns each LevelPlay impression callback into a LevelPlayImpressionEvent. The provider's scope
 * is first checked with a0_2.z. The non-null ImpressionData fields are then copied onto a
 * LevelPlayImpression builder. Finally, a lambda that calls provider.dispatch with the event is
 * passed to a0_2.B along with that scope.
 */
package com.moloco.sdk.internal.ilrd.provider

import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.moloco.sdk.IlrdRequest.LevelPlayImpression
import com.moloco.sdk.internal.ilrd.LevelPlayImpressionEvent

import jt.a0_2

/**
 * Implementation of the LevelPlay ad SDK's ad impression listener.
 * Provides logic for receiving impression events.
 */
internal class LevelPlayImpressionListener(
    private val provider: IlrdImpressionProvider
) : ImpressionDataListener {
    override fun onImpressionSuccess(impressionData: ImpressionData) {
        // The scope is read once, so the check and the later a0_2.B call use the same reference.
        val scope = provider.scope
        // Ignore impressions once the provider's scope is no longer active
        if (!a0_2.z(scope)) return

        // Each setter runs only for a non-null source field, so missing values are left unset.
        val impression: LevelPlayImpression = LevelPlayImpression
            .newBuilder()
            .apply {
                impressionData.auctionId?.let { setAuctionId(it) }
                impressionData.adFormat?.let { setAdFormat(it) }
                impressionData.adNetwork?.let { setAdNetwork(it) }
                impressionData.instanceName?.let { setInstanceName(it) }
                impressionData.instanceId?.let { setInstanceId(it) }
                impressionData.country?.let { setCountry(it) }
                impressionData.placement?.let { setPlacement(it) }
                impressionData.revenue?.let { setRevenue(it.toDouble()) }
                impressionData.precision?.let { setPrecision(it) }
                impressionData.ab?.let { setAb(it) }
                impressionData.segmentName?.let { setSegmentName(it) }
                impressionData.lifetimeRevenue?.let { setLifetimeRevenue(it.toDouble()) }
                impressionData.encryptedCPM?.let { setEncryptedCpm(it) }
                impressionData.creativeId?.let { setCreativeId(it) }
            }.build()

        val event = LevelPlayImpressionEvent(impression)
        a0_2.B(scope, null, null, { provider.dispatch(event) }, 3)
    }
}
