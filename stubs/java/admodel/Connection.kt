// Stand-in for an ad SDK's broken-creative report: only the members this app calls.
package admodel

open class Connection(@JvmField val message: String?)
