/*
 * Wraps a Play Billing subscription product. It keeps the purchase time, the auto-renew flag and
 * the last verification time next to the base Product state, and stores them in SharedPreferences
 * under keys prefixed with the product id. On load, the purchased flag is restored only while the
 * last verification is younger than reVerifyPeriod. Offers find their details by offer id or base
 * plan id and turn each pricing phase into a Price. Each Price divides its amount by period counts
 * taken from the parsed billing period to give per-week, per-month and per-year figures.
 */
package com.calnebex.billing

import android.app.Activity
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.calnebex.billing.time.Day
import com.calnebex.billing.time.parsePeriod
import com.calnebex.core.ext.lazyNotNull
import com.calnebex.core.ext.lazyNotNullMutable
import java.text.NumberFormat
import java.util.Currency
import java.util.Date

class SubscriptionProduct(id: String, sharedPreferences: SharedPreferences? = null) :
    Product(id, ProductType.SUBS, sharedPreferences) {
    /**
     * Built by createBaseOffer, which yields null when productDetails has no offer details.
     */
    val baseOffer: Offer? by lazyNotNull { this.createBaseOffer() }

    /**
     * Read from productDetails on every access, so it is null until productDetails holds a value.
     */
    private val subscriptionOfferDetails: List<ProductDetails.SubscriptionOfferDetails>?
        get() = productDetails.value?.subscriptionOfferDetails

    /**
     * setPurchase(Purchase) fills these fields and setPurchase(false) clears them. loadPurchase
     * and savePurchase restore and store them, and null means unknown.
     */
    var isAutoRenewing: Boolean? = null
    var purchaseTime: Long? = null
    var latestVerifyTime: Long? = null

    /**
     * Months come from _month when it is given, otherwise days / 30. For example, WEEK gives 7 /
     * 30 ≈ 0.233 months and YEAR gives exactly 12.
     */
    enum class Duration(val days: Int, private val _month: Int? = null) {
        TRIAL(3), WEEK(7), MONTH(30, 1), YEAR(365, 12);

        val years: Float by lazy {
            days.toFloat() / 365f
        }

        val months: Float by lazy {
            _month?.toFloat() ?: (days.toFloat() / 30f)
        }

        val weeks: Float by lazy {
            days.toFloat() / 7f
        }

        /**
         * WEEK gives 7 * 86,400,000 = 604,800,000 ms.
         */
        val milliseconds: Long
            by lazy {
                days.toLong() * 24L * 3600L * 1000L
            }
    }

    /**
     * Clearing the fields before delegating means a later savePurchase removes their keys instead
     * of writing old values.
     */
    override fun setPurchase(value: Boolean) {
        if (!value) {
            purchaseTime = null
            latestVerifyTime = null
            isAutoRenewing = null
        }
        super.setPurchase(value)
    }

    /**
     * latestVerifyTime is stamped with the current time, so each applied Purchase restarts the
     * reVerifyPeriod window.
     */
    override fun setPurchase(purchase: Purchase) {
        purchaseTime = purchase.purchaseTime
        latestVerifyTime = System.currentTimeMillis()
        isAutoRenewing = purchase.isAutoRenewing
        super.setPurchase(purchase)
    }

    /**
     * Each field is read only while it is still null, so values set from a live Purchase are not
     * overwritten by stored ones.
     */
    override fun loadPurchase(sharedPreferences: SharedPreferences) {
        if (isAutoRenewing == null && sharedPreferences.contains("${id}_isAutoRenewing")) {
            isAutoRenewing = sharedPreferences.getBoolean("${id}_isAutoRenewing", true)
        }
        if (latestVerifyTime == null && sharedPreferences.contains("${id}_latestVerifyTime")) {
            // A stored value of zero or less is ignored and the field stays null.
            sharedPreferences.getLong("${id}_latestVerifyTime", 0L).takeIf { it > 0 }?.let {
                latestVerifyTime = it
            }
        }
        if (purchaseTime == null && sharedPreferences.contains("${id}_purchaseTime")) {
            sharedPreferences.getLong("${id}_purchaseTime", 0L).takeIf { it > 0 }?.let {
                purchaseTime = it
            }
        }
        // A stored purchase is trusted until the re-verification period has passed
        latestVerifyTime?.let {
            // If verification happened at T, then at T+71h the sum still exceeds now and a stored
            // `${id}_purchase` of true sets the flag. At T+73h nothing is set here. This branch
            // only ever sets true.
            if (it + reVerifyPeriod > System.currentTimeMillis() && sharedPreferences.getBoolean("${id}_purchase", false)) {
                isPurchase().value = true
            }
        }
        // The diff logged below is the number of seconds left until re-verification, and it is
        // negative once the window has expired.
        val LatestVerifyDate = latestVerifyTime?.let { Date(it).toString() }
        val PurchaseDate = purchaseTime?.let { Date(it).toString() }
        Log.d(
            TAG,
            "${id} load purchase:\n\tisAutoRenewing: ${isAutoRenewing},\n" +
                    "\tpurchaseTime: $PurchaseDate,\n" +
                    "\tlatestVerifyTime: $LatestVerifyDate,\n" +
                    "\t  wantVerifyTime: ${latestVerifyTime?.let { Date(it + reVerifyPeriod).toString() }},\n" +
                    "\t            diff: ${latestVerifyTime?.let { ((it + reVerifyPeriod) - System.currentTimeMillis()) / 1000L }}"
        )
    }

    /**
     * The offer's details are found later by findOfferDetails, matching on offerId.
     */
    fun makeOffer(offerId: String, name: String = offerId) =
        Offer(offerId, name)

    /**
     * The base state is saved first. Then each field is either written or, when null, removed, so
     * a stale value cannot come back on the next load.
     */
    override fun savePurchase(sharedPreferences: SharedPreferences) {
        super.savePurchase(sharedPreferences)

        sharedPreferences.edit {
            isAutoRenewing?.let { isAutoRenewing ->
                putBoolean("${id}_isAutoRenewing", isAutoRenewing)
            } ?: run {
                remove("${id}_isAutoRenewing")
            }
            purchaseTime?.let { purchaseTime ->
                putLong("${id}_purchaseTime", purchaseTime)
            } ?: run { remove("${id}_purchaseTime") }
            latestVerifyTime?.let { latestVerifyTime ->
                putLong("${id}_latestVerifyTime", latestVerifyTime)
            } ?: run { remove("${id}_latestVerifyTime") }
        }
        Log.d(
            TAG,
            "$id save purchase:\n\t  isAutoRenewing: ${isAutoRenewing},\n" +
                    "\tlatestVerifyTime: ${latestVerifyTime?.let { Date(it).toString() }},\n" +
                    "\t    purchaseTime: ${purchaseTime?.let { Date(it).toString() }}"
        )
    }

    /**
     * Offer is an inner class, so it reads the outer subscriptionOfferDetails and id. Its details
     * are either passed in through a secondary constructor or looked up by offerId.
     */
    inner class Offer(val offerId: String, val name: String = offerId) : IPrice, IBillingFlow {
        private var offerDetails: ProductDetails.SubscriptionOfferDetails? by lazyNotNullMutable { this.findOfferDetails() }

        /**
         * The id falls back to basePlanId when offerId is null, which matches the rule in
         * findOfferDetails. The passed details are stored directly.
         */
        constructor(
            offerDetails: ProductDetails.SubscriptionOfferDetails,
            offerName: String
        )
                : this(
            offerDetails.offerId ?: offerDetails.basePlanId,
            offerName
        ) { this.offerDetails = offerDetails }

        constructor(offerDetails: ProductDetails.SubscriptionOfferDetails)
                : this(offerDetails.offerId ?: offerDetails.basePlanId) { this.offerDetails = offerDetails }

        /**
         * Uses the first pricing phase and shows "???" when there are no details or no phases.
         */
        override val price: String get() = pricingList?.firstOrNull()?.price ?: "???"
        private val pricingList: List<Price>? by lazyNotNull { this.createPricingList() }
        private val pricingPhaseList: List<ProductDetails.PricingPhase>?
            get() =
                offerDetails?.pricingPhases?.pricingPhaseList

        /**
         * False while product details are not loaded, or when no offer matches offerId.
         */
        fun isExists(): Boolean =
            offerDetails != null

        /**
         * The offer token is null when no details matched. It is passed with the outer product and
         * billingData.
         */
        override fun showBillingFlow(activity: Activity) =
            IBillingFlow.BillingFlow(activity, this@SubscriptionProduct, billingData).setOfferToken(offerDetails?.offerToken).show()

        /**
         * Returns the product id, so every offer of one product prints the same text.
         */
        override fun toString(): String =
            this@SubscriptionProduct.id

        /**
         * The index follows the order of the pricing phases, and an index out of range yields
         * null.
         */
        fun getPrice(index: Int = 0): Price? =
            pricingList?.getOrNull(index)

        // Offers without an offer id are matched by their base plan id
        private fun findOfferDetails(): ProductDetails.SubscriptionOfferDetails? {
            // The first matching entry in list order wins.
            subscriptionOfferDetails?.forEach {
                if (it.offerId == offerId || (it.offerId == null && it.basePlanId == offerId))
                    return it
            }
            return null
        }

        /**
         * An empty phase list gives null rather than an empty list, so price falls back to its
         * placeholder.
         */
        private fun createPricingList(): List<Price>? =
            pricingPhaseList?.toTypedArray()
                ?.takeIf { it.isNotEmpty() }
                ?.map { Price(it) }

        /**
         * Wraps one pricing phase. Amounts come in micros, so 4,990,000 becomes priceValue 4.99.
         */
        inner class Price(val pricingPhase: ProductDetails.PricingPhase) : IPrice {
            val priceAmountMicros: Long
                get() = pricingPhase.priceAmountMicros
            val priceCurrencyCode: String
                get() = pricingPhase.priceCurrencyCode
            val formattedPrice: String
                get() = pricingPhase.formattedPrice

            /**
             * Parsed from the phase's billingPeriod string. When it is null, every per-period
             * value below is null as well.
             */
            val duration: Day? by lazyNotNull { this.parseDuration() }
            val priceValue: Float
                by lazy { priceAmountMicros / 1000000f }
            val currency: Currency
                by lazy { this.resolveCurrency() }
            private val currencyFormat: NumberFormat
                by lazy { this.createCurrencyFormat() }
            val _price: String
                by lazy { this.formatPrice() }
            val _priceValue: String
                by lazy { this.formatPriceValue() }
            override val price: String get() = _price
            val priceValueFormat: String get() = _priceValue
            /**
             * Each of these divides priceValue by the count from duration. For example, if
             * duration's months is 3, a priceValue of 9.99 gives 3.33 per month.
             */
            val priceWeekValueFormat: String? by lazyNotNull { this.formatPriceWeekValue() }
            val priceMonthValueFormat: String? by lazyNotNull { this.formatPriceMonthValue() }
            val priceYearValueFormat: String? by lazyNotNull { this.formatPriceYearValue() }
            val priceWeek: String? by lazyNotNull { this.formatPriceWeek() }
            val priceMonth: String? by lazyNotNull { this.formatPriceMonth() }
            val priceYear: String? by lazyNotNull { this.formatPriceYear() }

            private fun parseDuration() = pricingPhase.billingPeriod.parsePeriod()

            private fun resolveCurrency(): Currency =
                Currency.getInstance(priceCurrencyCode)

            /**
             * Uses the default locale's layout and separators, with the currency taken from the
             * phase's code.
             */
            private fun createCurrencyFormat(): NumberFormat =
                NumberFormat.getCurrencyInstance().also {
                    it.currency = currency
                }

            private fun formatPrice(): String =
                currencyFormat.format(priceValue)

            /**
             * Plain number without a currency symbol, formatted with the shared companion formats.
             */
            private fun formatPriceValue(): String =
                priceValue.currencyValueFormat()

            private fun formatPriceWeek() = duration?.weeks?.dividePriceFormat()
            private fun formatPriceMonth() = duration?.months?.dividePriceFormat()
            private fun formatPriceYear() = duration?.years?.dividePriceFormat()
            private fun formatPriceWeekValue() = duration?.weeks?.dividePriceValueFormat()
            private fun formatPriceMonthValue() = duration?.months?.dividePriceValueFormat()
            private fun formatPriceYearValue() = duration?.years?.dividePriceValueFormat()

            private fun Float.dividePriceFormat() =
                currencyFormat.format(dividePriceValue(this))

            /**
             * Float division by a zero count gives Infinity, or NaN when the price is also zero.
             */
            private fun dividePriceValue(arg: Float) =
                priceValue / arg

            private fun Float.dividePriceValueFormat() =
                dividePriceValue(this).currencyValueFormat()
        }
    }

    /**
     * Takes the first offer detail in list order, and gives null when the list is null or empty.
     */
    private fun createBaseOffer(): Offer? =
        subscriptionOfferDetails
            ?.takeIf { it.isNotEmpty() }
            ?.firstOrNull()
            ?.let { Offer(it) }

    companion object {
        /**
         * These formats are shared by every Price instance and follow the default locale.
         */
        private val currencyValueFormat: NumberFormat
                by lazy { createWholeNumberFormat() }

        private val currencyValueFormat2: NumberFormat
                by lazy { createTwoDigitFormat() }

        /**
         * Used for fractional values, so 4.5 is shown as 4.50 in the default locale.
         */
        private fun createTwoDigitFormat(): NumberFormat =
            NumberFormat.getInstance().apply {
                minimumFractionDigits = 2
                maximumFractionDigits = 2
            }

        /**
         * Used for whole values, so 5.0 is shown as 5.
         */
        private fun createWholeNumberFormat(): NumberFormat =
            NumberFormat.getInstance().apply {
                minimumFractionDigits = 0
                maximumFractionDigits = 0
            }

        // Whole values are shown without fraction digits, others with two
        private fun Float.currencyValueFormat() =
            (if (this % 1 == 0f) currencyValueFormat else currencyValueFormat2).format(this)

        /**
         * 72 hours, which is 259,200,000 ms.
         */
        private const val reVerifyPeriod: Long = 1000L * 60L * 60L * 72L

        private const val TAG = "SubscriptionProduct"
    }
}
