// Stand-in for an ad SDK's loaded ad: only the members this app calls.
package loaded

class LoadedAd
