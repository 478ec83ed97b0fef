// Stand-in for the BidMachine SDK's InternalNetworkInitializationCallback: only the members this app calls.
package io.bidmachine

interface InternalNetworkInitializationCallback {
    fun onSuccess(networkAdapter: NetworkAdapter)

    fun onFail(networkAdapter: NetworkAdapter, message: String?)
}
