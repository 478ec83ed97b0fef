// Stand-in for Meta Audience Network's banner AdView: loading keeps the config and fetches nothing.
package com.facebook.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context, val placementId: String?, val adSize: AdSize) : FrameLayout(context) {
    private var loadConfig: LoadAdConfig? = null

    fun buildLoadAdConfig(): LoadConfigBuilder = LoadConfigBuilder()

    /**
     * No listener callback fires; the real AdView reports load results to it.
     */
    fun loadAd(config: LoadAdConfig) {
        loadConfig = config
    }

    class LoadAdConfig internal constructor(val adListener: Any?, val bid: String?)

    class LoadConfigBuilder internal constructor() {
        private var adListener: Any? = null
        private var bid: String? = null

        fun withAdListener(listener: Any?): LoadConfigBuilder = apply { adListener = listener }

        fun withBid(bid: String?): LoadConfigBuilder = apply { this.bid = bid }

        fun build(): LoadAdConfig = LoadAdConfig(adListener, bid)
    }
}
