// Stand-in for an ad SDK's internal error model: only the members this app calls.
package admodel

open class AdError(@JvmField val message: String?)
