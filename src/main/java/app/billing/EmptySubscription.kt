package app.billing

import com.android.billingclient.api.BillingClient
import services.AppServices

/**
 * A subscription with no store id, the owner of the placeholder offers.
 */
internal fun empty(): SubscriptionPurchase =
    SubscriptionPurchase(AppServices.billing().prefs, "empty", BillingClient.ProductType.SUBS)
