/*
 * Groups Paying items, which may include nested packages, into one unit that counts as purchased
 * when any member is. Billing setup, sync and init requests are passed on to each member. The
 * package's own flag follows its members through change listeners registered at construction.
 */
package com.calnebex.billing

import android.util.Log

class ProductPackage (
    val productName: String,
    val purchases: Array<Paying>
) : Paying() {

    /**
     * Flattens nested packages depth first into a new list on each read; members that are neither
     * Product nor ProductPackage are left out.
     */
    val allProducts: ArrayList<Product>
        get() {
            val productList = ArrayList<Product>(0)
            purchases.forEach {
                if (it is Product) {
                    productList.add(it)
                } else if (it is ProductPackage) {
                    productList.addAll(it.allProducts)
                }
            }
            return productList
        }

    /**
     * The hash depends only on productName, so packages with the same name hash alike whatever
     * their members.
     */
    override fun hashCode(): Int {
        return productName.hashCode()
    }

    override fun initRequest(billingData: BillingData): Boolean {
        var successful = false
        // Every member is asked, even after one succeeds; the result is true if any member started
        // its request.
        purchases.forEach {
            val initialize = it.initRequest(billingData)

            if (initialize || successful) {
                successful = true
            }
        }

        if (successful) {
            Log.d(TAG, "Product $productName init")
        }

        return successful
    }

    override fun setBilling(billingData: BillingData) {
        purchases.forEach { it.setBilling(billingData) }
    }

    override fun syncPurchase(billingData: BillingData) {
        purchases.forEach { it.syncPurchase(billingData) }
    }

    init {
        isPurchase.value = purchases.find { it.isPurchase.value } != null

        purchases.forEach { product ->
            product.isPurchase.onChange.add {
                // A member turning false triggers a rescan, since another member may still be
                // purchased; a member turning true sets the package at once.
                if (!it) isPurchase.value = purchases.find { it.isPurchase.value } != null
                else isPurchase.value = true
            }
        }
    }

    companion object {
        private val TAG = ProductPackage::class.java.simpleName
    }
}
