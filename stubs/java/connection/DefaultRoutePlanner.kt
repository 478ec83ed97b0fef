// Stand-in for OkHttp's RealRoutePlanner: only the members this app calls; it plans no routes (no network).
package connection

import java.io.IOException

class DefaultRoutePlanner(val call: okhttp3.Call) : RoutePlanner {
    val deferredPlans = ArrayDeque<RoutePlanner.Plan>()

    fun plan(): RoutePlanner.Plan = deferredPlans.removeFirstOrNull() ?: throw IOException("No route to ${call.request().url.host}")

    fun hasNext(failedConnection: Connection?): Boolean = deferredPlans.isNotEmpty()
}
