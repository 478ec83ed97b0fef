// Stand-in for an ad SDK's load listener: only the members this app calls.
package adload

interface AdLoadListener {
    fun onAdLoaded()
}
