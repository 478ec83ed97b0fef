/*
 * Refreshes the given activity's premium screen in one of two ways: mode 0 hands off to the
 * activity's own refresh, and any other mode writes the activity's current page state into its
 * views. Because the class is a Runnable, the caller decides when and on which thread it runs.
 * Rendering reads pricing for three products from the activity's shared purchase store and trial
 * and plan info from AppServices. It then toggles the plan list, feature list, header, progress
 * and logo so that each state shows its own set of sections.
 */
package app.ui

import android.view.View
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.activities.PremiumActivity
import app.billing.getFirstPricing
import services.AppServices

class PremiumStateUpdater(
    val activity: PremiumActivity,
    val mode: Int
) : Runnable {

    override fun run() = when (mode) {
        0 -> activity.refreshState()
        else -> activity.run {
            // Reads pageState once, so the whole render works from a single value.
            val state = pageState
            when (state) {
                PremiumState.Loading -> {
                    titleView.setText(R.string.premium_checking)
                    planList.visibility = View.GONE
                    featureList.visibility = View.GONE
                    headerView.visibility = View.GONE
                    // headerProgress and logoView are nullable, so these updates are skipped when
                    // they are absent from the layout.
                    headerProgress?.visibility = View.VISIBLE
                    logoView?.visibility = View.VISIBLE
                }

                PremiumState.Unsubscribed -> {
                    titleView.setText(R.string.premium_title)

                    // An active basic promotion takes priority, and promotion strings replace all
                    // price-based text for the basic plan.
                    if (PremiumActivity.purchaseStore().basicPromotion.hasOfferDetails) {
                        entryView.text = getString(R.string.premium_promotion_price)
                        exitButton.text = getString(R.string.premium_promotion_button)
                    } else {
                        val basicOffer =
                            getFirstPricing(PremiumActivity.purchaseStore().basicSubscription)

                        // Symbols longer than two characters are shown in the button text
                        if (basicOffer != null && (basicOffer.currency.symbol?.length ?: 0) > 2) {
                            // Example: a three-character symbol passes the length check (3 > 2)
                            // and selects the formatted price and the symbol template. A
                            // one-character symbol, a null symbol (counted as 0) or missing
                            // pricing falls back to priceLabel and fixed button text.
                            entryView.text = basicOffer.formattedPrice
                            exitButton.text = getString(
                                R.string.premium_cancel_button_template,
                                basicOffer.currency.symbol ?: "???"
                            )
                        } else {
                            entryView.text = PremiumActivity.purchaseStore().basicSubscription.priceLabel
                            exitButton.setText(R.string.premium_cancel_button)
                        }
                    }

                    val premiumOffer =
                        getFirstPricing(PremiumActivity.purchaseStore().premiumSubscription)

                    // Applies the same symbol-length rule as the basic plan, here to the premium
                    // subscription's first pricing.
                    if (premiumOffer != null
                        && (premiumOffer.currency.symbol?.length ?: 0) > 2
                    ) {
                        priceView.text = premiumOffer.formattedPrice
                        restoreButton.text = getString(
                            R.string.premium_primary_button_template,
                            premiumOffer.currency.symbol ?: "???"
                        )
                    } else {
                        priceView.text = PremiumActivity.purchaseStore().premiumSubscription.priceLabel
                        restoreButton.setText(R.string.premium_primary_button_free)
                    }

                    val lifetimeOffer =
                        getFirstPricing(PremiumActivity.purchaseStore().lifetimePurchase)

                    if (lifetimeOffer != null
                        && (lifetimeOffer.currency.symbol?.length ?: 0) > 2
                    ) {
                        featureView.text = lifetimeOffer.displayDuration
                        termsView.text = getString(
                            R.string.premium_primary_button_template,
                            lifetimeOffer.currency.symbol ?: "???"
                        )
                    } else if (lifetimeOffer != null) {
                        featureView.text = lifetimeOffer.displayLabel
                        termsView.setText(R.string.premium_primary_button_free)
                    } else {
                        featureView.text = PremiumActivity.purchaseStore().lifetimePurchase.priceLabel
                        termsView.setText(R.string.premium_secondary_button)
                    }

                    // The format resource depends on the promotion, but both cases take the basic
                    // subscription's priceLabel as the argument.
                    statusView.text = getString(
                        if (PremiumActivity.purchaseStore().basicPromotion.hasOfferDetails) {
                            R.string.premium_description_basic_discount
                        } else {
                            R.string.premium_cancel_button_template
                        },
                        PremiumActivity.purchaseStore().basicSubscription.priceLabel
                    )

                    versionView.text = getString(
                        R.string.premium_primary_button_template,
                        PremiumActivity.purchaseStore().premiumSubscription.priceLabel
                    )

                    footerView.text = getString(
                        R.string.premium_for,
                        PremiumActivity.purchaseStore().lifetimePurchase.priceLabel
                    )

                    // For unsubscribed users only the plan list stays visible, and every other
                    // section is hidden.
                    planList.visibility = View.VISIBLE
                    featureList.visibility = View.GONE
                    headerView.visibility = View.GONE
                    headerProgress?.visibility = View.GONE
                    logoView?.visibility = View.GONE
                }

                PremiumState.Subscribed -> {
                    titleView.setText(R.string.premium_title)

                    // During a trial the store's trial plan name is shown instead of the
                    // subscription's plan name.
                    currentPlanView.text = if (AppServices.subscription().trialState.isTrial) {
                        PremiumActivity.purchaseStore().trialPlanName
                    } else {
                        AppServices.subscription().planName
                    }

                    planList.visibility = View.GONE
                    headerView.visibility = View.GONE
                    // Subscribed users see the feature list in place of the plans.
                    featureList.visibility = View.VISIBLE
                    headerProgress?.visibility = View.GONE
                    logoView?.visibility = View.GONE
                }

                PremiumState.Unavailable -> {
                    titleView.setText(R.string.premium_title)
                    planList.visibility = View.GONE
                    featureList.visibility = View.GONE
                    // When purchasing is unavailable, the header is the only section shown.
                    headerView.visibility = View.VISIBLE
                    headerProgress?.visibility = View.GONE
                    logoView?.visibility = View.GONE
                }
            }
            // Makes the run block evaluate to Unit, giving this branch of the expression-bodied
            // run() a Unit value.
            Unit
        }
    }
}
