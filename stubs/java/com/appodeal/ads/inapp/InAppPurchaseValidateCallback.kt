// Stand-in for the Appodeal SDK's InAppPurchaseValidateCallback: only used as a type here.
package com.appodeal.ads.inapp

interface InAppPurchaseValidateCallback
