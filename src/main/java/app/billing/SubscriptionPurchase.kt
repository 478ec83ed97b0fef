/*
 * Tracks a subscription's purchase time, auto-renew flag and last verification time, and stores
 * them per product in SharedPreferences. onPurchased fills these fields and marks the item
 * purchased. saveToPrefs writes them under keys prefixed with the product id, and loadFromPrefs
 * reads them back and may restore the purchased state from cache. setPurchased(false) clears all
 * three fields, so a later save removes their keys.
 */
package app.billing

import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.android.billingclient.api.Purchase
import java.util.Date

open class SubscriptionPurchase internal constructor(
    prefs: SharedPreferences,
    productId: String,
    productType: String
) : ProductItem(prefs, productId, productType) {

    private var isAutoRenewing: Boolean? = null
    private var purchaseTime: Long? = null
    private var latestVerifyTime: Long? = null

    /**
     * The fields are set before setPurchased(true), and that call leaves them intact; only a false
     * value clears them.
     */
    final override fun onPurchased(purchase: Purchase) {
        purchaseTime = purchase.purchaseTime
        latestVerifyTime = System.currentTimeMillis()
        isAutoRenewing = purchase.isAutoRenewing
        setPurchased(true)
        val purchaseToken = purchase.purchaseToken

    }

    final override fun saveToPrefs(prefs: SharedPreferences) {
        super.saveToPrefs(prefs)
        val productKey = productId

        // A null field removes its key rather than leaving an old value behind, so a cleared
        // purchase is not reloaded on the next load.
        prefs.edit {
            isAutoRenewing?.let { putBoolean("${productKey}_isAutoRenewing", it) }
                ?: remove("${productKey}_isAutoRenewing")
            purchaseTime?.let { putLong("${productKey}_purchaseTime", it) }
                ?: remove("${productKey}_purchaseTime")
            latestVerifyTime?.let { putLong("${productKey}_latestVerifyTime", it) }
                ?: remove("${productKey}_latestVerifyTime")
        }

        val logAutoRenewing = isAutoRenewing
        val logLatestVerify = latestVerifyTime?.let { Date(it).toString() }
        val logPurchaseTime = purchaseTime?.let { Date(it).toString() }
        Log.d(
            "SubscriptionProduct",
            "$productKey save purchase:\n\t  isAutoRenewing: $logAutoRenewing,\n\tlatestVerifyTime: $logLatestVerify" +
                ",\n\t    purchaseTime: $logPurchaseTime"
        )
    }

    final override fun loadFromPrefs(prefs: SharedPreferences) {
        val productKey = productId

        // Each field is filled from prefs only while it is still null, so values already in memory
        // win. Stored times of zero or less are ignored and leave the field null.
        if (isAutoRenewing == null && prefs.contains("${productKey}_isAutoRenewing")) {
            isAutoRenewing = prefs.getBoolean("${productKey}_isAutoRenewing", true)
        }
        if (latestVerifyTime == null && prefs.contains("${productKey}_latestVerifyTime")) {
            val value = prefs.getLong("${productKey}_latestVerifyTime", 0)
            if (value > 0) {
                latestVerifyTime = value
            }
        }
        if (purchaseTime == null && prefs.contains("${productKey}_purchaseTime")) {
            val value = prefs.getLong("${productKey}_purchaseTime", 0)
            if (value > 0) {
                purchaseTime = value
            }
        }

        // A stored purchase stays valid for three days after the last verification
        latestVerifyTime?.let { verifyTime ->
            if ((verifyTime + 3 * 24 * 60 * 60 * 1000) > System.currentTimeMillis() &&
                prefs.getBoolean("${productKey}_purchase", false)) {
                // This is reached only when the last verification is less than 259,200,000 ms
                // (three days) old and the stored purchase flag is true. For example, a
                // verification two days ago restores purchased, while one four days ago leaves it
                // as it was, because this code never sets it to false.
                purchased.value = true
            }
        }

        val used = isAutoRenewing
        val usedPurchaseTime = purchaseTime?.let { Date(it).toString() }
        val usedLatestVerify = latestVerifyTime?.let { Date(it).toString() }
        val usedWantVerify = latestVerifyTime?.let { Date(it + 3 * 24 * 60 * 60 * 1000).toString() }
        // Seconds left until the three-day window ends; the value is negative once the window has
        // passed.
        val usedDiff = latestVerifyTime?.let {
            (it + 3 * 24 * 60 * 60 * 1000 - System.currentTimeMillis()) / 1000
        }

        Log.d(
            "SubscriptionProduct",
            "$productKey load purchase:\n\tisAutoRenewing: $used,\n\tpurchaseTime: $usedPurchaseTime" +
                ",\n\tlatestVerifyTime: $usedLatestVerify,\n\t  wantVerifyTime: $usedWantVerify" +
                ",\n\t            diff: $usedDiff"
        )
    }

    final override fun setPurchased(value: Boolean) {
        if (!value) {
            purchaseTime = null
            latestVerifyTime = null
            isAutoRenewing = null
        }
        super.setPurchased(value)
    }

    companion object {
        val emptyOffer by lazy { SubscriptionOffer(
            empty(), "empty", "empty") }
        private val defaultOffer by lazy { SubscriptionOffer(
            empty(), "default", "default") }
    }
}
