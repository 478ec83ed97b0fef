// Stand-in for Meta Audience Network's AudienceNetworkAds: its init listener and result.
package com.facebook.ads

class AudienceNetworkAds {
    interface InitListener {
        fun onInitialized(result: InitResult)
    }

    interface InitResult {
        val isSuccess: Boolean
        val message: String
    }
}
