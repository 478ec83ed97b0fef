/*
 * Handles the outcome of one connection attempt by a BillingManager's client. On an OK result it
 * queries existing subscription and one-time purchases, and the manager receives both responses.
 * It then copies the client's readiness into ready and clears connecting. Any other result takes
 * the same path as a dropped connection.
 */
package app.billing

import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams

class BillingConnectionListener(val manager: BillingManager) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val errorMessage = billingResult.debugMessage
        manager.lastDebugMessage = errorMessage

        Log.d(
            "BillingData",
            "Client setup is finished | debug: ${billingResult.debugMessage.takeUnless { it.isEmpty() }
                ?: "OK"}"
        )
        // Any non-OK code is treated as a disconnect, so it counts toward the same retry limit.
        if (billingResult.responseCode == BillingManager.OK) {
            fun query(type: String) {
                manager.client.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(type).build(),
                    manager
                )
            }
            query(BillingClient.ProductType.SUBS)
            query(BillingClient.ProductType.INAPP)

            Log.d("BillingData", "Client is ready ${manager.client.isReady}")
            manager.ready.setValue(manager.client.isReady)
            manager.connecting.setValue(false)
        } else {
            onBillingServiceDisconnected()
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.w(
            "BillingData", "Client is disconnected"
        )

        manager.ready.setValue(false)
        manager.connecting.setValue(false)
        // Pre-increment from 0: the first two failures reconnect, and the third stops retrying.
        if (++manager.connectionAttempts < 3) {
            Log.d("BillingData", "Reconnecting to the service")
            manager.connect()
        } else Log.w(
            "BillingData", "Exceeded the maximum number of connection attempts"
        )
    }
}
