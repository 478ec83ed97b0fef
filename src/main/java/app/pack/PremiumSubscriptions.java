/*
 * A subscription purchase with id "premium" of type "subs", kept in the billing manager's
 * preferences. It exposes four offers, and each one is given this purchase as its parent together
 * with two identifier strings.
 */
package app.pack;

import app.billing.SubscriptionOffer;
import app.billing.SubscriptionPurchase;

public final class PremiumSubscriptions extends SubscriptionPurchase {
    /**
     * Field initializers run after the super constructor returns, so each offer receives a fully
     * built parent.
     */
    public final SubscriptionOffer weekFreeTrial = new SubscriptionOffer(this, "week-premium-free-trial", "week-prem-free");
    public final SubscriptionOffer weekPremium = new SubscriptionOffer(this, "week-premium", "week-prem");
    public final SubscriptionOffer monthPremium = new SubscriptionOffer(this, "month-premium", "month-prem");
    public final SubscriptionOffer yearPremium = new SubscriptionOffer(this, "year-premium", "year-prem");

    public PremiumSubscriptions(BillingManager billingManager) {
        super(billingManager.getPrefs(), "premium", "subs");
    }
}
