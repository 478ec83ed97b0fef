// Stand-in for an OkHttp DNS resolver: hands on to the system resolver.
package resolver

import java.net.InetAddress
import okhttp3.Dns

class ClientDns(private val kind: Int) : Dns {
    override fun lookup(hostname: String): List<InetAddress> = Dns.SYSTEM.lookup(hostname)
}
