// Stand-in for a media picker's target-area comparator state: only the members this app reads.
package sizing

class AreaTarget(@JvmField val area: Int)
