// Stand-in for OkHttp's RoutePlanner interface: only the members this app calls.
package connection

interface RoutePlanner {
    interface Plan {
        fun isReady(): Boolean
        fun connectTcp(): ConnectResult
        fun connectTls(): ConnectResult
        fun handleSuccess(): Connection
    }

    class ConnectResult(val nextPlan: Plan? = null, val throwable: Throwable? = null)
}
