/*
 * Wraps one Play Billing product: it queries the product's details once the billing connection
 * reports ready, then derives its purchased state from the billing data's purchase results and
 * keeps that state in SharedPreferences when preferences are given. initRequest must run first,
 * because it stores the billing data whose client consumePurchase later uses. The purchased flag
 * is restored from preferences at construction and rewritten on every setPurchase(Boolean) call,
 * so a cold start shows the last saved state before any query completes.
 */
package com.calnebex.billing

import android.content.SharedPreferences
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.calnebex.core.changer.OnChanger

abstract class Product (
    override val id: String,
    val productType: String,
    val sharedPreferences: SharedPreferences? = null
): AbstractProduct() {
    var billingData: BillingData? = null
        private set

    /**
     * True while a details query is in flight; initialize checks it with productDetails so a
     * second query is not started.
     */
    val isRequested = OnChanger(false)
    val productDetails = OnChanger<ProductDetails?>(null)
    /**
     * Set from the last Purchase passed to setPurchase; consumePurchase does nothing while it is
     * null.
     */
    var purchaseToken: String? = null
    var lastDebugMessage: String? = null
        private set

    init {
        sharedPreferences?.let { loadPurchase(it) }
    }

    private fun initialize(billingData: BillingData) {
        // Returns early if details are already loaded or a query is pending, so repeated
        // initRequest calls or ready events start at most one query at a time.
        if (productDetails.value != null || isRequested.value) return
        Log.d(TAG, "Purchase $id init")
        isRequested.value = true

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(id)
                            .setProductType(productType)
                            .build()
                    )
                )
                .build()

        billingData.client.queryProductDetailsAsync(
            queryProductDetailsParams
        ) { billingResult, productDetailsList ->
            lastDebugMessage = billingResult.debugMessage.ifEmpty { if (productDetailsList.isEmpty()) "PRODUCT NOT FOUND" else "" }

            val message = billingResult.debugMessage.ifEmpty { if (productDetailsList.isNotEmpty()) "OK" else "NOT_FOUND" }
            Log.d(TAG, "Purchase $id query debug: $message")

            // The query names only this product id, so only the first returned details are kept.
            if ((billingResult.responseCode == BillingClient.BillingResponseCode.OK) && productDetailsList.isNotEmpty()) {
                initializeProductDetails(
                    billingData,
                    productDetailsList.first()
                )
            }
            // Cleared whatever the outcome, so a later initialize call can retry after a failed or
            // empty query.
            isRequested.value = false
        }
    }

    fun initializeProductDetails(
        billingData: BillingData,
        productDetails: ProductDetails
    ) {
        Log.d(TAG, "ProductDetails $id is set")
        this.productDetails.value = productDetails
        // Purchase state is worked out again as soon as details arrive.
        syncPurchase(billingData)
    }

    override fun initRequest(billingData: BillingData): Boolean {
        this.billingData = billingData
        // Returns true only when the query can start now; otherwise a listener on isReady runs
        // initialize on the next change to true.
        if (billingData.isReady.value) {
            initialize(billingData)
            return true
        } else {
            billingData.isReady.onChange.add {
                if (it) {
                    initialize(billingData)
                }
            }
            return false
        }
    }

    override fun setBilling(billingData: BillingData) {
        this.billingData = billingData
    }

    override fun setPurchase(value: Boolean) {
        super.setPurchase(value)
        sharedPreferences?.let { savePurchase(it) }
    }

    override fun setPurchase(purchase: Purchase) {
        super.setPurchase(purchase)
        purchaseToken = purchase.purchaseToken
    }

    /**
     * Looks first in the results for this product's type, then in all results; any match marks the
     * product purchased, while no match marks it not purchased and saves that.
     */
    override fun syncPurchase(billingData: BillingData) {
        val purchase =
            billingData.purchasesResult[productType]
                .find { it == id }
                ?: billingData.purchasesResult.find { it == id }

        setPurchase(purchase != null)
    }

    open fun loadPurchase(sharedPreferences: SharedPreferences) {
        // Only ever raises the flag, so a missing key leaves the current state unchanged.
        if (sharedPreferences.getBoolean("${id}_purchase", false)) {
            isPurchase.value = true
        }
    }

    open fun savePurchase(sharedPreferences: SharedPreferences) {
        val preferencesEditor = sharedPreferences.edit()

        // The key is removed rather than stored as false, so loadPurchase reads a missing key as
        // not purchased.
        if (isPurchase.value) preferencesEditor.putBoolean("${id}_purchase", true)
        else preferencesEditor.remove("${id}_purchase")

        preferencesEditor.apply()
    }

    fun consumePurchase(consumeResponseListener: (BillingResult, String?) -> Unit) {
        if (purchaseToken == null) return

        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken!!)
            .build()

        // The caller's callback runs before the flag changes, and only response code 0, which is
        // OK, clears it.
        val listener = ConsumeResponseListener { consumeResult, purchaseToken ->
            consumeResponseListener(consumeResult, purchaseToken)
            if (consumeResult.responseCode == 0) {
                isPurchase.value = false
            }
        }

        // With no stored billing data or client, nothing is sent and the callback never fires.
        billingData?.client?.consumeAsync(consumeParams, listener)
    }

    companion object {
        private val TAG = Product::class.java.simpleName
    }

    interface IPrice {
        val price: String?
    }
}
