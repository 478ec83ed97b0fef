// Stand-in for an ad adapter's load callback: only the members this app calls.
package adload

interface AdLoadCallback {
    fun onLoadResult(result: AdLoadResult?)
}
