/*
 * Lets the user buy one of two support purchases. Each product row opens CookieClickListener with
 * index 0 or 1. Each price label shows the formatted one-time price from the billing product
 * details, or "???" while those details are null. The up arrow closes the screen.
 */
package com.calnebex.zenrotro.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.ProductDetails
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.ext.ZenroTroActivity
import app.ui.CookieClickListener
import app.billing.ProductItem
import services.AppServices

class CookieActivity : ZenroTroActivity() {

    companion object {
        /** Read by this screen's Java click listener, which only needs the class initialised. */
        @JvmField
        val defaultFlags = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cookie)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<View>(R.id.cookie1)
            .setOnClickListener(CookieClickListener(this, 0))

        // The price is read once in onCreate; if the product details arrive later, the label keeps
        // "???" until the screen is created again.
        findViewById<TextView>(R.id.cookieApple).text =
            ((AppServices.billing().supportLazy.value as ProductItem)
                .productDetails
                .value as ProductDetails?)
                ?.oneTimePurchaseOfferDetails
                ?.formattedPrice
                ?: "???"

        findViewById<View>(R.id.cookie2)
            .setOnClickListener(CookieClickListener(this, 1))

        findViewById<TextView>(R.id.cookieGoogle).text =
            ((AppServices.billing().support10Lazy.value as ProductItem)
                .productDetails
                .value as ProductDetails?)
                ?.oneTimePurchaseOfferDetails
                ?.formattedPrice
                ?: "???"
    }

    /**
     * The home id is the up arrow enabled in onCreate, so pressing it finishes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
