package app.billing

import com.android.billingclient.api.BillingClient

// Ids of purchased products; ids without a known product type go into the set itself
class PurchasedProductSet : HashSet<String>() {
    val subs: HashSet<String> = HashSet()
    val inapp: HashSet<String> = HashSet()

    /**
     * Null or unknown types return this set itself, so those ids land in the outer set.
     */
    fun setForType(type: String?): HashSet<String> {
        return if (type == BillingClient.ProductType.SUBS) {
            subs
        } else if (type == BillingClient.ProductType.INAPP) {
            inapp
        } else {
            this
        }
    }
}
