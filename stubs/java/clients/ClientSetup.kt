// Stand-in for a client library's assembled setup: only the members this app calls.
package clients

import providers.ValueProvider

class ClientSetup(
    val strategy: Any?,
    val policy: Any?,
    val defaults: ClientDefaults,
    val options: ClientOptions,
    val provider: ValueProvider,
)
