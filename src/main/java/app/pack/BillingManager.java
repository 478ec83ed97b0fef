/*
 * Builds the app's billing catalogue and registers three purchase groups with the base manager.
 * Two single-item groups, "Support 10" and "Support", each wrap an in-app product taken from a
 * lazy value. The "Premium" group bundles three subscription purchases stored in the shared
 * preferences with one PremiumSubscriptions entry, and a GroupListener is attached to its state
 * callbacks.
 */
package app.pack;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.billing.BillingEntry;
import app.billing.GroupListener;
import app.billing.InAppProduct;
import app.billing.PurchaseGroup;
import app.billing.SubscriptionPurchase;
import lazyinit.LazyFactory;
import app.core2.LazyValue;


public final class BillingManager extends app.billing.BillingManager {
    public final PurchaseGroup premiumProduct;
    public final PremiumSubscriptions premiumSubs;
    public final LazyValue support10Lazy = LazyFactory.create(new com.appodeal.ads.utils.tracker.c_2(10));
    public final LazyValue supportLazy;

    public BillingManager(Context context) {
        super(context);
        // getValue forces the lazy value during construction, so the product exists as soon as the
        // manager does rather than on first use.
        BillingEntry[] support10Entries = {(InAppProduct) this.support10Lazy.getValue()};
        PurchaseGroup purchaseGroup = new PurchaseGroup("Support 10", support10Entries);
        this.supportLazy = LazyFactory.create(new com.appodeal.ads.utils.tracker.c_2(11));
        BillingEntry[] supportEntries = {(InAppProduct) this.supportLazy.getValue()};
        PurchaseGroup purchaseGroup2 = new PurchaseGroup("Support", supportEntries);
        // Must be created before the Premium entry array, which holds it; its constructor reads
        // getPrefs, which is why super(context) has to run first.
        this.premiumSubs = new PremiumSubscriptions(this);
        SharedPreferences prefs = getPrefs();
        SubscriptionPurchase subscriptionPurchase = new SubscriptionPurchase(prefs, "premium_upgrade", "subs");
        SharedPreferences prefs2 = getPrefs();
        SubscriptionPurchase subscriptionPurchase2 = new SubscriptionPurchase(prefs2, "7day_premium", "subs");
        SharedPreferences prefs3 = getPrefs();
        BillingEntry[] premiumEntries = {subscriptionPurchase, subscriptionPurchase2, new SubscriptionPurchase(prefs3, "year_premium", "subs"), this.premiumSubs};
        PurchaseGroup purchaseGroup3 = new PurchaseGroup("Premium", premiumEntries);
        // The listener is attached before the group is registered, so it is already in place when
        // addGroup sees the group.
        purchaseGroup3.getState().callbacks.add(new GroupListener(purchaseGroup3, 1));
        this.premiumProduct = purchaseGroup3;
        // Groups are registered in this order: Support, then Support 10, then Premium.
        addGroup(purchaseGroup2);
        addGroup(purchaseGroup);
        addGroup(this.premiumProduct);
        Log.d("Billing", "Billing was initialized.");
    }
}
