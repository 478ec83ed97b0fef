/*
 * Wraps one billing pricing phase and derives display values from it, each computed once on first
 * read: its period as a Day, its length in weeks, months and years, its currency and a label.
 */
package app.billing

import app.billing.time.Day
import com.android.billingclient.api.ProductDetails
import java.util.Currency

class PricePhase internal constructor(private val pricingPhase: ProductDetails.PricingPhase) {
    val duration       by lazy { Day(pricingPhase.billingPeriod) }
    val weekRatio         by lazy { duration.days / 7f }
    val currency: Currency       by lazy { Currency.getInstance(pricingPhase.priceCurrencyCode) }
    val monthRatio        by lazy { duration.days / 30f }
    /**
     * The price scaled to 365 days and formatted with two decimals in the default locale; for
     * example, 1_000_000 micros over 7 days gives 1 * 365 / 7 = "52.14".
     */
    val yearRatio: String            by lazy {
        String.format("%.2f", pricingPhase.priceAmountMicros / 1_000_000f * 365f / duration.days)
    }
    val formattedPrice: String            by lazy { pricingPhase.formattedPrice }
    val displayDuration   by lazy { duration.toString() }
    val displayLabel      by lazy { "$formattedPrice / $displayDuration" }
}
