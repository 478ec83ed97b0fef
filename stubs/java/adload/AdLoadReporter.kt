// Stand-in for an ad adapter's load reporter: only the members this app calls.
package adload

interface AdLoadReporter {
    fun report(callback: AdLoadCallback, result: AdLoadResult?)
}
