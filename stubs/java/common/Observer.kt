// Stand-in for an SDK's lazy value supplier (BidMachine log messages): only the member this app overrides.
package common

interface Observer {
    fun get(): Any?
}
