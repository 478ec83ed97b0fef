// Stand-in for an ad adapter's load result (estimated price and response text): only the members this app calls.
package adload

class AdLoadResult(val estimatedPrice: Any?, val responseInfo: String?)
