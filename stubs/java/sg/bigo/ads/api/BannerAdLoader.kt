// Stand-in for the Bigo ads SDK's BannerAdLoader: requests go nowhere.
package sg.bigo.ads.api

open class BannerAdLoader {
    open fun loadAd(request: BannerAdRequest) {}
}
