// Stand-in for an ad SDK's ad unit: only the members this app calls.
package adload

class AdUnit(@JvmField val id: String)
