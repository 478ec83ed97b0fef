// Stand-in for an ad mediation adapter's price info: only the members this app calls.
package waterfall

class AdPriceInfo(@JvmField val estimatedPrice: Any?, @JvmField val responseInfo: String?)
