/*
 * Handles clicks on the premium screen by action code: 0 closes the activity, 1 starts a purchase
 * of the offer picked in the discount view, and any other code asks the activity to refresh its
 * state. For a purchase it stores the chosen offer on the activity, logs analytics, launches the
 * billing flow and marks the activity as awaiting a result when the launch reports OK.
 */
package app.ui

import android.app.Activity
import android.view.View
import app.billing.BillingFlowRequest
import app.core2.TextNormalizer
import com.android.billingclient.api.BillingClient
import com.calnebex.zenrotro.activities.PremiumActivity
import services.AppServices
import services.isWeekly

class PremiumClickListener(
    private val activity: PremiumActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.finish()
            }

            1 -> {
                // The loading view is shown and the subscribe button hidden before the flow
                // starts.
                activity.loadingView.visibility = View.VISIBLE
                activity.subscribeButton.visibility = View.GONE

                // Index 0 prefers the basic promotion when it has offer details, else the basic
                // subscription; 1 is premium; any other index is the lifetime purchase.
                val subscriptionOffer =
                    when (activity.discountView.selectIndex) {
                        0 -> {
                            if (PremiumActivity.purchaseStore().basicPromotion.hasOfferDetails)
                                PremiumActivity.purchaseStore().basicPromotion
                            else PremiumActivity.purchaseStore().basicSubscription
                        }
                        1 -> PremiumActivity.purchaseStore().premiumSubscription
                        else -> PremiumActivity.purchaseStore().lifetimePurchase
                    }

                activity.target = subscriptionOffer

                // With basePlanId in snake case as P, this logs event 26 plus subs_click_P, and
                // also subs_click_P_F when the activity has a from value F.
                if (!isWeekly()) {
                    val basePlanId = subscriptionOffer.basePlanId
                    val from = activity.from
                    AppServices.analytics().logEvent(26, null)
                    AppServices.analytics().logEventNamed(
                        null,
                        String.format(
                            "%s_%s",
                            "subs_click",
                            TextNormalizer.toSnakeCase(basePlanId)
                        )
                    )
                    if (from != null)
                        AppServices.analytics().logEventNamed(
                            null,
                            String.format(
                                "%s_%s_%s",
                                "subs_click",
                                TextNormalizer.toSnakeCase(basePlanId),
                                from
                            )
                        )
                }

                val result = BillingFlowRequest(
                    v.context as Activity,
                    subscriptionOffer.product,
                    subscriptionOffer.product.manager
                ).run {
                    // Without offer details the token is null.
                    offerToken = subscriptionOffer.offerDetails?.offerToken
                    launch()
                }

                // A null result or any code other than OK leaves awaitingResult unchanged.
                result?.let { responseCode ->
                    if (responseCode == BillingClient.BillingResponseCode.OK)
                        activity.awaitingResult = true
                }
            }

            else -> {
                activity.refreshState()
            }
        }
    }
}
