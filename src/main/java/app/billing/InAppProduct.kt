package app.billing

import com.android.billingclient.api.BillingClient

/**
 * A one-time store product bought on its own, such as a support purchase. Its flag is not cached in
 * preferences.
 */
class InAppProduct(productId: String) : ProductItem(null, productId, BillingClient.ProductType.INAPP)
