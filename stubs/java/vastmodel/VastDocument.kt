// Stand-in for the VAST model's root VAST tag: only the members this app calls.
package vastmodel

class VastDocument(@JvmField val ads: ArrayList<VastAdEntry?>)
