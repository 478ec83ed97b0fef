package billing

import app.billing.ProductItem
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.calnebex.zenrotro.ext.Pack
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2
import services.AppServices

/**
 * A pack sold as a one-time store product under the pack's id. Its purchase and details states
 * are the product's own; [isPro] is the Premium group's bought state, which unlocks every pack.
 */
class PackProduct(pack: Pack) :
    ProductItem(AppServices.billing().prefs, pack.packId, BillingClient.ProductType.INAPP) {

    /** True while Premium is bought. */
    val isPro: n0_2<Boolean> = AppServices.billing().premiumProduct.state

    val productDetailsHolder: n0_2<ProductDetails?>
        get() = productDetails

    /** Whether this pack is bought; the screens that offer it listen to it. */
    val purchases: n0_2<Boolean>
        get() = purchased
    val status: n0_2<Boolean>
        get() = purchased
    val purchaseState: n0_2<Boolean>
        get() = purchased

    /** Premium's state, which the pack screens follow together with [purchases]. */
    val subscriptions: n0_2<Boolean>
        get() = isPro

    /** The store details as they are now, and the listeners told when they arrive. */
    val billing = Details()

    inner class Details {
        val productDetails: ProductDetails?
            get() = this@PackProduct.productDetails.b
        val listeners: MutableList<Any?>
            get() = this@PackProduct.productDetails.c
    }
}
