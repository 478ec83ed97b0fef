// Stand-in for OkHttp's ExchangeFinder interface: only the members this app calls.
package connection

interface ExchangeFinder {
    fun readBlocking(): Connection
    fun getSource(): RoutePlanner
}
