// Stand-in for the VAST model's CompanionAds tag: only the members this app calls.
package vastmodel

class CompanionAds(@JvmField val companions: ArrayList<CompanionCreative>)
