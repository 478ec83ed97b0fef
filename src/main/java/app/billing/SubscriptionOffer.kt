/*
 * Picks one offer of a subscription product by base plan id and offer id, and exposes that offer's
 * pricing phases as PricePhase values, with fallbacks when nothing matches.
 */
package app.billing

import app.delegate.MutableLazyValue
import com.android.billingclient.api.ProductDetails

class SubscriptionOffer internal constructor(
    val product: SubscriptionPurchase,
    val offerId: String,
    val basePlanId: String
) {
    var offerDetails: ProductDetails.SubscriptionOfferDetails? by MutableLazyValue {
        product.productDetails.b?.subscriptionOfferDetails?.firstOrNull {
            it.basePlanId == basePlanId && it.offerId == offerId
        }
    }
    /**
     * Built once from offerDetails on first read, so later assignments to offerDetails do not
     * change it.
     */
    private val pricingList by lazy {
        offerDetails?.pricingPhases?.pricingPhaseList?.map { PricePhase(it) }
    }

    val first get() = pricingList?.getOrNull(0)

    /**
     * Shows "???" when no offer matched or the offer has no phases.
     */
    val priceLabel
        get() = pricingList?.firstOrNull()?.yearRatio ?: "???"

    val hasOfferDetails get() = offerDetails != null

    override fun toString(): String {
        return product.productId
    }
}
