// Stand-in for the Bidon SDK's BannerView: only the members this app calls.
package org.bidon.sdk.ads.banner

import android.content.Context
import android.widget.FrameLayout
import org.bidon.sdk.adapter.AdSource

open class BannerView(context: Context) : FrameLayout(context) {
    @JvmField
    var adSource: AdSource.Banner? = null

    companion object {
        @JvmStatic
        fun f(view: BannerView, source: AdSource.Banner) {
            view.adSource = source
        }
    }
}
