// Stand-in for the VAST processor's wrapper-following options: only the members this app calls.
package vastconfig

class WrapperOptions(
    @JvmField val followAdditionalWrappers: Boolean,
    @JvmField val allowMultipleAds: Boolean,
    @JvmField val fallbackOnNoAd: Boolean
)
