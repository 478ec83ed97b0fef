// Stand-in for an ad SDK's ad request: the cache, ad unit and ad it carries.
package request

class AdRequest(@JvmField val cache: Any?, @JvmField val adUnit: Any?, @JvmField val ad: Any?)
