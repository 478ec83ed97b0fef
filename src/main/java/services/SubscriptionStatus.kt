package services

import app.pack.BillingManager

/**
 * The premium subscription as the premium screen shows it: whether it is a trial, and the plan's
 * name.
 */
class SubscriptionStatus(private val billing: BillingManager) {

    class TrialState(val isTrial: Boolean)

    /** Read again on every access from the settings' in-memory trial flag. */
    val trialState: TrialState
        get() = TrialState(AppServices.settings().isTrialActive)

    /** The id of a purchased subscription, or the premium group's name when none is known. */
    val planName: String
        get() = billing.purchasedIds.subs.firstOrNull() ?: billing.premiumProduct.id
}

/** True when the purchased premium subscription is the weekly one ("7day_premium"). */
fun isWeekly(): Boolean = AppServices.billing().purchasedIds.subs.contains("7day_premium")
