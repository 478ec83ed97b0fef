/*
 * Starts the store purchase flow for one product, optionally for one subscription offer through
 * offerToken, and returns the flow's response code.
 */
package app.billing

import android.app.Activity

import com.android.billingclient.api.BillingFlowParams

import io.bidmachine.h1_2

class BillingFlowRequest(val activity: Activity, private val product: ProductItem, val manager: BillingManager?) :
    PurchaseRequest() {
    var offerToken: String? = null
    public override fun launch(): Int? {
        val offerToken = offerToken
        val activity = activity
        val product = product
        val m = manager
        // Returns null without launching when there is no manager, or when
        // product.productDetails.b is null so the let block is skipped.
        return if (null != m) {
            product.productDetails.b?.let { productDetails ->
                val builder = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                if (offerToken != null) {
                    builder.setOfferToken(offerToken)
                }
                val pd = builder.build()
                val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(h1_2.A(pd)).build()
                m.client.launchBillingFlow(activity, flowParams).responseCode
            }
        } else null
    }
}
