// Stand-in for an HTTP client's prepared call: only the members this app calls; with no network it fails to reach the host.
package netresponse

import java.net.UnknownHostException

class PreparedRequest(val builder: Any?, val client: Any?) {
    suspend fun execute(): Any = throw UnknownHostException("No network in this build")
}
