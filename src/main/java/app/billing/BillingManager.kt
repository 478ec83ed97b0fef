/*
 * Keeps a set of purchase groups, indexes their items by product id, and owns the billing client,
 * the connection flags and the purchase records. connect starts a connection whose listener
 * queries existing purchases. Those come back through onQueryPurchasesResponse into
 * onPurchasesUpdated, which acknowledges new purchases or passes acknowledged ones to
 * handlePurchase, which records the ids and notifies the matching items. Adding groups registers
 * their items and fetches their product details, at once when ready.b is set or otherwise through
 * work added to ready.c.
 */
package app.billing

import android.content.Context
import android.os.Handler
import android.util.Log
import android.widget.Toast

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.applovin.mediation.adapters.b_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2
import com.my.tracker.obfuscated.g4_2

import app.callbacks2.DispatchLambda

abstract class BillingManager(val context: Context) : PurchasesUpdatedListener, PurchasesResponseListener,
        HashSet<PurchaseGroup>() {
    private val prefsName = "memo"
    private val prefsLazy = lazy { context.getSharedPreferences(prefsName, Context.MODE_PRIVATE) }
    val prefs by prefsLazy
    /**
     * Filled only by addGroup and addAll for newly added groups; a later group with the same
     * product id replaces the earlier item here.
     */
    private val productsById = HashMap<String, BillingItem>()
    /**
     * Built on first use with this manager as purchase listener, so every purchase update arrives
     * at onPurchasesUpdated; pending one-time purchases are enabled.
     */
    val client by lazy {
        BillingClient.newBuilder(context).enablePendingPurchases(
            PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
        ).setListener(this).build()
    }
    val connecting = n0_2(false)
    val purchasedIds = PurchasedProductSet()
    val ready = n0_2(false)
    /**
     * Read by NetworkMonitor.onAvailable: when this is set and the client is not ready, a regained
     * network calls connect.
     */
    var pendingConnect = false
    /**
     * Counted up by BillingConnectionListener on each failure; retries stop once it reaches 3.
     */
    var connectionAttempts = 0
    val networkMonitor = NetworkMonitor(this, context)
    var lastDebugMessage: String? = null

    init {
        Log.d("BillingData", "Is init")
        // Posted to the main looper, so the task runs after the current main-thread work rather
        // than inside this constructor.
        val handler = Handler(context.mainLooper)
        handler.post(g4_2(this, 23))
    }

    override fun add(element: PurchaseGroup): Boolean {
        return addGroup(element)
    }

    /**
     * Only a group not already in the set is indexed and attached to this manager. Returns the
     * set's add result.
     */
    fun addGroup(element: PurchaseGroup): Boolean {
        val result = super.add(element)
        if (result) {
            element.items.associateBy { it.productId }.also { productsById.putAll(it) }
            val purchaseType = element.members.firstOrNull()
            if (purchaseType is ProductItem){
                Log.d("BillingData", "Added product: ${element.id}: is Product")
            } else {
                Log.d("BillingData", "Added product ${element.id}: is not purchases")
            }
            element.attach(this)
        }
        return result
    }

    /**
     * Unlike addGroup, binds new groups without attaching them, and loads details for all their
     * items in one queryDetails call. Returns whether any new group had items, not whether the set
     * changed; groups already present are skipped.
     */
    override fun addAll(elements: Collection<PurchaseGroup>): Boolean{
        val toLoadDetails = java.util.ArrayList<ProductItem>()
        elements.forEach { group ->
            if (super.add(group)) {
                group.bind(this)
                val t = group.id
                val list = group.items
                toLoadDetails += list
                list.associateBy { it.productId }.also { productsById.putAll(it) }

                val purchaseType = group.members.firstOrNull()
                if (purchaseType is ProductItem){
                    Log.d("BillingData", "Added product: $t: is Product")
                } else {
                    Log.d("BillingData", "Added product $t: is not purchases")
                }
            }
        }
        if (ready.b) {
            queryDetails(toLoadDetails)
        } else {
            ready.c.add(DispatchLambda(6, this, toLoadDetails))
        }
        return toLoadDetails.isNotEmpty()
    }
    override fun remove(element: PurchaseGroup): Boolean {
        return super.remove(element)
    }
    /**
     * Grants a product given outside the store (by a promocode) as handlePurchase grants a bought
     * one; a product no group holds yet finds its purchase stored when its item is made.
     */
    fun addPurchaseProduct(productId: String) {
        purchasedIds.setForType(null).add(productId)
        productsById[productId]?.setPurchased(true)
            ?: prefs.edit().putBoolean(productId + "_purchase", true).apply()
    }

    /**
     * Records every product id of the purchase in the untyped set, so setProductDetails can match
     * items loaded later; ids with a known item are also passed to that item's onPurchased.
     */
    fun handlePurchase(purchase: Purchase) {
        purchase.products.forEach {

            purchasedIds.setForType(null).add(it)
            productsById[it]?.onPurchased(purchase)
        }
    }

    fun connect() {
        // Returns early when offline, already ready or already connecting. For example, being
        // ready and connecting logs at info "Client is ready and already start connected", while
        // being offline also sets lastDebugMessage and logs a warning.
        if (!networkMonitor.connected || ready.b || connecting.b) {
            var failed = emptyArray<String>()
            if (ready.b) {
                failed += "ready"
            }
            if (connecting.b) {
                failed += "already start connected"
            }
            val danger: Boolean
            if (!networkMonitor.connected) {
                failed += "internet not connection"
                lastDebugMessage = "NO INTERNET CONNECTION"
                danger = true
            } else {
                danger = false
            }
            val joined = "Client is ${failed.joinToString(" and ")}"
            if (danger) {
                Log.w("BillingData", joined)
            } else {
                Log.i("BillingData", joined)
            }
            return
        }
        // Set before startConnection, so calls made while the attempt is pending are refused by
        // the guard above.
        connecting.setValue(true)
        Log.d(
            "BillingData", "Client start setup"
        )
        client.startConnection(BillingConnectionListener(this))
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Failed results and null lists are ignored.
        if (billingResult.responseCode == OK && purchases != null) {
            for (purchase in purchases) {
                // A pending purchase only shows a toast; it is not granted until a later update
                // reports it as purchased.
                if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    Toast.makeText(
                        context,
                        "Your purchase is pending, it may take some time...",
                        Toast.LENGTH_LONG
                    ).show()
                }
                Log.d("BillingData", "onPurchasesUpdated purchase: $purchase")

                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // An unacknowledged purchase is acknowledged first, with b_2 passed as the
                    // acknowledgement callback.
                    if (purchase.isAcknowledged) {
                        handlePurchase(purchase)
                    } else {
                        val acknowledgeParams =
                            AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                        client.acknowledgePurchase(
                            acknowledgeParams,
                            b_2(23, this, purchase)
                        )
                    }
                }
            }
        }
    }

    /**
     * Purchases queried after connecting go through the same handling as live updates, so owned
     * ones are granted again and unacknowledged ones are acknowledged.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        onPurchasesUpdated(billingResult, purchases)
    }

    fun queryDetails(purchasesToBind: MutableList<ProductItem>) {
        // Only one-time products without details that were not queried yet
        val list: List<ProductItem> = buildList {
            purchasesToBind.forEach {
                val hasDetails = it.productDetails.b != null
                val alreadyQueried = { it.queried.b }
                var mayQuery = !alreadyQueried()
                mayQuery = mayQuery && it.productType == BillingClient.ProductType.INAPP
                val mustQuery = !hasDetails && mayQuery
                if (mustQuery) {
                    // Marked before the async request, so a second call or the item's own
                    // requestDetails does not query it again.
                    it.queried.setValue(true)
                }
                if (mustQuery) {
                    add(it)
                }
            }
        }
        if (list.isNotEmpty()) {
            Log.d(
                "BillingData",
                "Purchases list will be init: ${list.joinToString { it.productId }}"
            )
            val queryParams = QueryProductDetailsParams.newBuilder().setProductList(
                list.map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it.productId)
                        .setProductType(it.productType)
                        .build()
                }
            ).build()
            client.queryProductDetailsAsync(queryParams, b_2(24, this, list))
        }
    }

    companion object {
        /**
         * Compared with responseCode; 0 is the billing library's OK response code.
         */
        const val OK = 0
    }
}
