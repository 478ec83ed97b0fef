package com.calnebex.zenrotro

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calnebex.zenrotro.activities.PromocodesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import services.AppServices

/** Promocodes, opened from About, against the content server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class PromocodesTest {

    /** Taps [button] of [screen] and returns the message the server's answer brings. */
    private fun answer(screen: PromocodesActivity, button: Int): String {
        ShadowToast.reset()
        screen.findViewById<View>(button).performClick()
        assertTrue(Screens.waitFor { ShadowToast.shownToastCount() > 0 })
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun goodCodeGrantsItsPackWrongOneIsToldAndReceivedCodesAreGrantedAgain() {
        val menu = Screens.home()
        Screens.networkUp(menu)
        assertTrue(Screens.waitFor { AppServices.billing().any { it.id == "cold steel" } })
        val pack = AppServices.packs().findPack("Cold Steel")!!
        val (product, type) = pack.billingState to pack.paidType
        try {
            menu.homeFragment.requireView().findViewById<View>(R.id.home_about).performClick()
            val about = Screens.next(menu)!!
            about.findViewById<View>(R.id.buttonPrivacy).performClick()
            val screen = Screens.next(about) as PromocodesActivity
            // The device id the codes are tied to shows once it is known.
            val device = screen.findViewById<TextView>(R.id.back_text)
            assertTrue(Screens.waitFor { device.text.isNotEmpty() })
            assertEquals(screen.deviceId, device.text.toString())

            val input = screen.findViewById<EditText>(R.id.code_input)
            input.setText("NOSUCHCODE")
            assertEquals(screen.getString(R.string.no_promocode), answer(screen, R.id.borders_button))
            assertFalse(product.purchases.value)
            input.setText("COLDSTEEL")
            assertEquals("cold steel", answer(screen, R.id.borders_button))
            assertTrue(product.purchases.value)

            // The codes this device received are kept, and sent again when the network comes back.
            assertEquals("COLDSTEEL", answer(screen, R.id.promocode_received))
            assertEquals(setOf("COLDSTEEL"), AppServices.settings().receivedPromocodes)
            product.setPurchased(false)
            Screens.networkUp(menu)
            assertTrue(Screens.waitFor { product.purchases.value })
        } finally {
            // Codes still on their way are answered before their grants are taken back.
            AppServices.settings().receivedPromocodes = emptySet()
            val http = AppServices.serverClock().syncClient.client.client.dispatcher
            Screens.waitFor { http.runningCallsCount() + http.queuedCallsCount() == 0 }
            Screens.idle()
            product.setPurchased(false)
            AppServices.billing().purchasedIds.clear()
            // The next test's process has not bought the pack.
            pack.paidType = type
        }
    }
}
