// Stand-in for an ad network SDK's load error: only the members this app calls.
package adnetwork

class AdLoadError(val code: Int, val message: String? = null)
