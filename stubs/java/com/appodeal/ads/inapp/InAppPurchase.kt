// Stand-in for the Appodeal ad SDK's InAppPurchase: the fields this app reads.
package com.appodeal.ads.inapp

class InAppPurchase(val price: String?, val currency: String?)
