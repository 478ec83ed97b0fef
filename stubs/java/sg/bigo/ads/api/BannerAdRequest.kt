// Stand-in for the Bigo ads SDK's BannerAdRequest and its Builder.
package sg.bigo.ads.api

class BannerAdRequest private constructor() {
    class Builder {
        fun build(): BannerAdRequest = BannerAdRequest()
    }
}
