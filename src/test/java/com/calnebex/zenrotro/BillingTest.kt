/*
 * Checks purchases against Play Billing that never reaches a store, so prices are missing and buy
 * flows end in the billing error toast. A product becomes paid only through paid(), which hands an
 * OK result with one acknowledged purchase to the billing manager's listener. Each test undoes
 * that with unpaid() in a finally block, because AppServices and its settings outlive a single
 * test. The tests walk from the menu through Screens to the premium, float pack, pack card and
 * cookie screens and assert on their views and on the intents they start.
 */
package com.calnebex.zenrotro

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.billing.ProductItem
import androidx.viewpager2.widget.ViewPager2
import app.pack2.PackPurchaseType
import app.promo.PromoAdapter
import app.promo.PromoType
import app.ui.PremiumState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.appodeal.ads.AdActivity
import com.calnebex.zenrotro.activities.CookieActivity
import com.calnebex.zenrotro.activities.FloatPackActivity
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.activities.PackActivity
import com.calnebex.zenrotro.activities.PremiumActivity
import com.calnebex.zenrotro.components.buttons.LikeButton
import com.calnebex.zenrotro.ext.PackContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import services.AppServices
import java.util.Date

/**
 * Premium, buying a pack, the pack card, cookies. Play Billing reaches no store
 * here, so the app sees the unavailable store; only these tests set a purchase paid, by handing it
 * to the listener the billing manager registers with the client.
 */
@RunWith(RobolectricTestRunner::class)
class BillingTest {

    /** Hands Play's answer for a bought, acknowledged [productId] to the app's purchase listener. */
    private fun paid(productId: String) = AppServices.billing().onPurchasesUpdated(
        BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
        mutableListOf(Purchase("""{"productId":"$productId","purchaseToken":"t-$productId","purchaseState":1,"acknowledged":true}""", ""))
    )

    /** Takes the purchase of [item] back, so later tests in this process start unpaid. */
    private fun unpaid(item: ProductItem) {
        // Clears both the manager's purchased ids and the item's own purchased flag, so neither
        // still counts the product as bought.
        AppServices.billing().purchasedIds.remove(item.productId)
        item.setPurchased(false)
    }

    @Test
    fun premiumFromHomeIsUnavailableThenPaidTurnsAdsOffAndHoldsAtTheNextStart() {
        val menu = Screens.home()
        menu.homeFragment.requireView().findViewById<View>(R.id.home_premium).performClick()
        val premium = Screens.next(menu) as PremiumActivity
        // The store answers that billing is unavailable: no plans, the store message.
        assertEquals(PremiumState.Unavailable, premium.pageState)
        assertEquals(View.VISIBLE, premium.headerView.visibility)
        assertEquals(View.GONE, premium.planList.visibility)
        assertFalse(AppServices.isPremium())
        try {
            paid("premium")
            // isPremium turns true as soon as the listener runs, while the page's state is only
            // checked after the main looper has been idled.
            assertTrue(AppServices.isPremium())
            Screens.idle()
            assertEquals(PremiumState.Subscribed, premium.pageState)
            assertEquals(View.VISIBLE, premium.featureList.visibility)
            assertEquals("Premium", premium.currentPlanView.text)

            // Premium opens an ad pack with no ad, and its screen has no banner and no interstitial.
            val packs = Screens.packsTab()
            // Picks an ad-unlocked pack whose base file is already on the device, so opening it
            // needs no download; under premium its type must resolve to BOUGHT.
            val tile = Screens.tiles(packs.listFragment.requireView())
                .first { it.pack!!.paidType == PackPurchaseType.AD && (it.pack as PackContext).getBaseFile() != null }
            assertEquals(PackPurchaseType.BOUGHT, tile.pack!!.resolveType())
            tile.performClick()
            // The tile starts an in-between screen, which in turn starts the pack screen, so next
            // is called twice.
            val main = Screens.next(Screens.next(packs)!!) as MainActivity
            // Waits until the lazily created detail fragment exists and is resumed, so the banner
            // and interstitial checks run on the fully shown screen.
            assertTrue(Screens.waitFor { main.detailFragment.isInitialized() && main.detailFragment.value.isResumed })
            assertNull(main.findViewById<View>(R.id.banner_layout))
            // Drains every activity the pack screen started and fails if any of them is the ad
            // activity.
            assertFalse(generateSequence { shadowOf(main).nextStartedActivity }.any { it.component!!.className == AdActivity::class.java.name })
            Screens.close(main)

            // The stored purchase makes the next start's billing premium before the store answers.
            AppServices.settings().isSubscribed = false
            // With the subscription flag cleared above, a new manager built on the same context
            // can only be premium through the purchase it keeps.
            app.pack.BillingManager(AppServices.billing().context)
            assertTrue(AppServices.isPremium())
        } finally {
            unpaid(AppServices.billing().premiumSubs)
        }
        // After the cleanup premium is gone again, which shows the cleanup is enough for later
        // tests.
        assertFalse(AppServices.isPremium())
    }

    @Test
    fun paidPackBuyButtonFailsUnpaidThenTheBoughtPackOpens() {
        Screens.installed(agreed = true, tutorial = false)
        val menu = Screens.next(Screens.launch()) as MenuActivity
        menu.bottomNavigation.getChildAt(0).performClick()
        Screens.networkUp(menu)
        assertTrue(Screens.waitFor { AppServices.packs().findPack("Cold Steel") != null })
        val pack = AppServices.packs().findPack("Cold Steel")!!
        menu.openPack(pack, false)
        val float = Screens.next(menu) as FloatPackActivity
        try {
            // Whatever the paid pack's ad placements started before is left aside.
            generateSequence { shadowOf(float).nextStartedActivity }.toList()
            float.findViewById<View>(R.id.premiumButton).performClick()
            val premium = shadowOf(float).nextStartedActivity
            assertEquals(PremiumActivity::class.java.name, premium.component!!.className)
            // The premium screen is told through the from extra which screen opened it.
            assertEquals("paid_float_pack", premium.getStringExtra("from"))

            // The store gives no price, so the flow can't start.
            float.findViewById<View>(R.id.paidBuyButton).performClick()
            assertEquals(float.getString(R.string.toast_billing_error), ShadowToast.getTextOfLatestToast())
            // The failed buy leaves the pack's type PAID.
            assertEquals(PackPurchaseType.PAID, pack.resolveType())

            // The pack's id is passed as the product id, which is what turns its resolved type to
            // BOUGHT.
            paid(pack.packId)
            assertEquals(PackPurchaseType.BOUGHT, pack.resolveType())
            // The open pack screen routes on: the pack downloads and its screen opens.
            assertTrue(Screens.waitFor { shadowOf(float).peekNextStartedActivity() != null })
            val main = shadowOf(float).nextStartedActivity
            assertEquals(MainActivity::class.java.name, main.component!!.className)
            // The pack screen is sent the pack's name in the pack extra.
            assertEquals("Cold Steel", main.getStringExtra("pack"))
            val screen = Screens.start(main) as MainActivity
            assertTrue(Screens.waitFor { screen.detailFragment.isInitialized() && screen.detailFragment.value.isResumed })
            assertNull(screen.findViewById<View>(R.id.banner_layout))
            Screens.close(screen)
        } finally {
            // Both the purchase and the pack's type are reset, since the same pack object is
            // reached through AppServices by later tests.
            unpaid(pack.billingState)
            pack.paidType = PackPurchaseType.PAID
        }
    }

    @Test
    fun packCardOfAComingPackSharesLikesBuysAndOpensOnceOut() {
        Screens.installed(agreed = true, tutorial = false)
        val menu = Screens.next(Screens.launch()) as MenuActivity
        menu.bottomNavigation.getChildAt(0).performClick()
        Screens.idle()
        val tile = Screens.tiles(menu.listFragment.requireView()).first()
        val pack = tile.pack!!
        // Unliked and dated one day ahead (86,400,000 ms from now), the pack is a coming pack, so
        // its card offers buying rather than opening.
        pack.isFavorite = false
        pack.expiryDate = Date(System.currentTimeMillis() + 86_400_000)
        try {
            tile.performClick()
            val intent = shadowOf(menu).nextStartedActivity
            assertEquals(PackActivity::class.java.name, intent.component!!.className)
            // The card is built by hand from the captured intent and its controller is kept, so
            // that pause and resume can be driven later.
            val controller = Robolectric.buildActivity(PackActivity::class.java, intent).setup()
            val card = controller.get()
            Screens.idle()
            assertEquals(pack.name, card.findViewById<TextView>(R.id.pack_text_view).text)
            // No price from the store: the buy button keeps its place hidden, and a tap fails.
            val action = card.findViewById<Button>(R.id.pack_search_button)
            assertEquals(View.INVISIBLE, action.visibility)
            // With no price from the store the button text ends in "???".
            assertEquals(card.getString(R.string.pack_view_donate_button_title) + " ???", action.text)
            action.performClick()
            assertEquals(card.getString(R.string.toast_billing_error), ShadowToast.getTextOfLatestToast())

            card.findViewById<View>(R.id.activity_pack2_second_button).performClick()
            val chooser = shadowOf(card).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            @Suppress("DEPRECATION")
            val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            // The shared text ends in the pack's name.
            assertEquals("https://share.example/pack/${pack.name}", share.getStringExtra(Intent.EXTRA_TEXT))

            val like = card.findViewById<LikeButton>(R.id.button_like)
            // Two taps add the pack's name to the stored favourites and then remove it.
            like.performClick()
            assertTrue(pack.name in AppServices.settings().favouritePacks)
            like.performClick()
            assertFalse(pack.name in AppServices.settings().favouritePacks)

            // Once the pack is out, the card coming back offers to open it.
            pack.expiryDate = null
            // Pausing and resuming the card makes it read the pack again, now without an expiry,
            // so the action turns to open.
            controller.pause().resume()
            assertEquals(card.getString(R.string.pack_view_open_button_title), action.text)
            action.performClick()
            assertEquals(FloatPackActivity::class.java.name, shadowOf(card).nextStartedActivity.component!!.className)
        } finally {
            // The expiry is cleared even when an assertion fails, since the pack is shared with
            // later tests.
            pack.expiryDate = null
        }
    }

    @Test
    fun cookiesFromThePromoCardShowNoPriceWithoutTheStore() {
        val menu = Screens.home(online = false)
        val pager = menu.homeFragment.requireView().findViewById<ViewPager2>(R.id.viewPager2)
        (pager.adapter as PromoAdapter).createViewHolder(pager.getChildAt(0) as ViewGroup, PromoType.INTERNET.viewType)
            .itemView.performClick()
        val cookies = Screens.next(menu) as CookieActivity
        // Both cookie prices read "???" because the store returned no product details.
        assertEquals("???", cookies.findViewById<TextView>(R.id.cookieApple).text)
        assertEquals("???", cookies.findViewById<TextView>(R.id.cookieGoogle).text)
    }
}
