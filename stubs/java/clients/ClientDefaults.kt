// Stand-in for a client library's default settings: only the members this app calls.
package clients

class ClientDefaults {
    companion object {
        @JvmField
        val DEFAULT = ClientDefaults()
    }
}
