package billing

import app.billing.PurchaseGroup

/**
 * Told when a purchase group's bought state changes.
 */
interface PurchaseListener {
    fun onStateChanged(group: PurchaseGroup)
}
