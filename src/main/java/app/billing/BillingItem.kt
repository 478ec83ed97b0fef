package app.billing

import com.android.billingclient.api.Purchase
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2

/**
 * A product that a purchase group holds: it keeps its purchased flag and hears from the billing
 * manager.
 */
abstract class BillingItem : BillingEntry {

    /** Whether the product is bought; its listeners run on every change. */
    val purchased = n0_2(false)

    /** Gives the item the manager; true when it could ask for its details at once. */
    abstract fun attach(manager: BillingManager): Boolean

    /** Gives the item the manager only. */
    abstract fun bind(manager: BillingManager)

    /** Called with each purchase of this product that the manager handles. */
    abstract fun onPurchased(purchase: Purchase)

    open fun setPurchased(value: Boolean) {
        purchased.setValue(value)
    }
}
