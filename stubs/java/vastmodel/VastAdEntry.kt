// Stand-in for the VAST model's Ad tag: only the members this app calls.
package vastmodel

class VastAdEntry(@JvmField val adElement: AdElement?)
