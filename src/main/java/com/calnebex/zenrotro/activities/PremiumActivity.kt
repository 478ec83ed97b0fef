package com.calnebex.zenrotro.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.work.f_2
import app.billing.SubscriptionOffer
import app.pack.PremiumSubscriptions
import app.ui.PremiumClickListener
import app.ui.PremiumState
import app.ui.PremiumStateUpdater
import app.ui.PremiumViewProvider
import app.ui.tip.AutoSizeShimmerTextView
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.components.TabsLinearLayout
import com.calnebex.zenrotro.ext.ZenroTroActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import services.AppServices

/**
 * The premium screen: the three subscription plans with their prices, the purchase through Play
 * Billing, and the current plan once premium is active. "from" names the place that opened it, for
 * analytics.
 */
class PremiumActivity : ZenroTroActivity() {

    /**
     * The premium subscription's offers as the screen shows them: basic (week), premium (month),
     * lifetime (year), and the week plan's free trial.
     */
    class PurchaseStore(private val subscriptions: PremiumSubscriptions) {
        /** The free-trial offer; Play lists it only while the user may still take it. */
        val basicPromotion: SubscriptionOffer get() = subscriptions.weekFreeTrial
        val basicSubscription: SubscriptionOffer get() = subscriptions.weekPremium
        val premiumSubscription: SubscriptionOffer get() = subscriptions.monthPremium
        val lifetimePurchase: SubscriptionOffer get() = subscriptions.yearPremium
        val trialPlanName: String get() = ZenroTro.appContext.getString(R.string.premium_plan_trial)
    }

    companion object {
        private const val CAROUSEL_DELAY = 3000L

        @JvmStatic
        fun purchaseStore(): PurchaseStore = PurchaseStore(AppServices.billing().premiumSubs)

        @JvmStatic
        fun scrollViewOf(activity: PremiumActivity): HorizontalScrollView = activity.scrollView
    }

    /** The place that opened the screen, e.g. "lib" or "ad_menu". */
    var from: String? = null

    /** The plan whose purchase was started last. */
    var target: SubscriptionOffer? = null

    /** True after a purchase flow launched, until the purchase comes back as premium. */
    var awaitingResult = false

    var pageState = PremiumState.Loading

    val planList: View by view(0)
    val titleView: TextView by view(1)
    val discountView: TabsLinearLayout by view(2)
    val scrollView: HorizontalScrollView by view(3)
    val priceView: AutoSizeShimmerTextView by view(4)
    val versionView: TextView by view(5)
    val restoreButton: TextView by view(6)
    val featureView: TextView by view(7)
    val footerView: TextView by view(8)
    val exitButton: TextView by view(9)
    val termsView: TextView by view(10)
    val entryView: TextView by view(11)
    val statusView: TextView by view(12)
    val subscribeButton: Button by view(13)
    val loadingView: View by view(14)
    val closeButton: Button by view(15)
    val featureList: View by view(16)
    val headerView: View by view(17)
    val currentPlanView: TextView by view(18)
    val headerProgress: View? by view(19)
    val logoView: View? by view(20)

    /** Billing's connection, readiness and the premium group's state redraw the screen. */
    private val stateListener = { _: Any? -> runOnUiThread(PremiumStateUpdater(this, 0)) }

    @Suppress("UNCHECKED_CAST")
    private fun <T> view(case: Int): Lazy<T> = lazy { PremiumViewProvider(this, case).invoke() as T }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)
        from = intent.getStringExtra("from")

        closeButton.setOnClickListener(PremiumClickListener(this, 0))
        subscribeButton.setOnClickListener(PremiumClickListener(this, 1))
        headerView.setOnClickListener(PremiumClickListener(this, 2))

        val billing = AppServices.billing()
        billing.connecting.c.add(stateListener)
        billing.ready.c.add(stateListener)
        billing.premiumProduct.state.c.add(stateListener)
        billing.connect()
        refreshState()

        // The feature cards move on by one every few seconds.
        lifecycleScope.launch(Dispatchers.Default) {
            while (true) {
                delay(CAROUSEL_DELAY)
                @Suppress("UNCHECKED_CAST")
                (f_2(this@PremiumActivity, null, 26) as suspend CoroutineScope.() -> Any?).invoke(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshState()
    }

    override fun onDestroy() {
        val billing = AppServices.billing()
        billing.connecting.c.remove(stateListener)
        billing.ready.c.remove(stateListener)
        billing.premiumProduct.state.c.remove(stateListener)
        super.onDestroy()
    }

    /**
     * Works out the state from billing and redraws. A purchase that came back as premium is logged
     * once, with the place that opened the screen.
     */
    fun refreshState() {
        val billing = AppServices.billing()
        pageState = when {
            AppServices.isPremium() || billing.premiumProduct.state.b -> PremiumState.Subscribed
            // Loading while the client connects; a refused connection or no network is unavailable.
            !billing.ready.b -> if (billing.connecting.b) PremiumState.Loading else PremiumState.Unavailable
            billing.premiumSubs.productDetails.b != null -> PremiumState.Unsubscribed
            else -> PremiumState.Unavailable
        }
        if (pageState == PremiumState.Subscribed && awaitingResult) {
            awaitingResult = false
            AppServices.analytics().logSubscriptionPaid(target.toString(), from)
        }
        // Back from the purchase flow, paid or not, the button can be pressed again.
        loadingView.visibility = View.GONE
        subscribeButton.visibility = View.VISIBLE
        PremiumStateUpdater(this, 1).run()
    }
}
