/*
 * Represents one store product: its details, whether they were queried, and a purchased flag
 * persisted under productId + "_purchase" in the given preferences. The stored flag is read at
 * construction. attach, or the manager's batch query, then fetches the details once.
 * setProductDetails recomputes purchased from the manager's purchasedIds and saves it.
 */
package app.billing

import android.content.SharedPreferences
import android.util.Log

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2

import io.bidmachine.h1_2

import app.callbacks2.DispatchLambda

import com.applovin.mediation.adapters.b_2

abstract class ProductItem(
    private val prefs: SharedPreferences?,
    val productId: String,
    val productType: String
) : BillingItem() {

    var token: String? = null
    var manager: BillingManager? = null

    val productDetails = n0_2<com.android.billingclient.api.ProductDetails?>(null)
    val queried = n0_2(false)

    init {
        // Runs in the base constructor before subclass fields are set, so an override of
        // loadFromPrefs sees them uninitialised.
        prefs ?.let { loadFromPrefs(it) }
    }

    /**
     * Returns true when details were requested now, and false when a DispatchLambda was added to
     * manager.ready.c instead.
     */
    override fun attach(manager: BillingManager): Boolean {

        this.manager = manager

        return if (manager.ready.b) {
            requestDetails(manager)
            true
        } else {
            manager.ready.c.add(DispatchLambda(7, this,manager))
            false
        }
    }
    /**
     * Only records the manager; addAll requests details for bound items itself.
     */
    override fun bind(manager: BillingManager) {
        this.manager = manager
    }


    override fun onPurchased(purchase: Purchase) {
        this.setPurchased(true)
        purchase.purchaseToken
    }


    override fun setPurchased(value: Boolean) {
        super.setPurchased(value)

        val p = prefs
        if (null != p) {
            saveToPrefs(p)
        }
    }


    open fun loadFromPrefs(sharedPreferences: SharedPreferences) {
        val isPurch = sharedPreferences.getBoolean(productId + "_purchase", false)
        if (isPurch) {
            purchased.setValue(true)
        }
    }

    /**
     * A false flag removes the key instead of writing false; loadFromPrefs reads a missing key as
     * not purchased.
     */
    open fun saveToPrefs(sharedPreferences: SharedPreferences) {
        val edit = sharedPreferences.edit()
        if (purchased.b) {
            edit.putBoolean(productId + "_purchase", true)
        } else {
            edit.remove(productId + "_purchase")
        }

        edit.apply()
    }

    fun requestDetails(manager: BillingManager) {
        if (productDetails.b == null) {
            // queried is shared with BillingManager.queryDetails, so the two paths send at most
            // one request per item; unlike that path, subscriptions are queried here too.
            if (!queried.b) {
                Log.d(
                    "Product", "Purchase $productId init"
                )

                queried.setValue(true)

                val queryParams =
                    QueryProductDetailsParams.newBuilder().setProductList(
                        h1_2.A(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType(productType)
                                .build()
                        )
                    ).build()
                manager.client.queryProductDetailsAsync(
                    queryParams,
                    b_2(25, this, manager)
                )
            }
        }
    }

    fun setProductDetails(manager: BillingManager, productDetails: ProductDetails) {
        val t = productId
        Log.d(
            "Product",
            "ProductDetails ${t} is set"
        )

        this.productDetails.setValue(productDetails)
        // Matches the id in the typed set or the untyped set. For example, an id granted by
        // handlePurchase or addPurchaseProduct sits in the untyped set and yields true. With no
        // match, setPurchased(false) removes the stored flag.
        val isA = manager.purchasedIds.setForType(productType).any { it == t }
                || manager.purchasedIds.any { it == t }
        setPurchased(isA)

    }
}
