// Stand-in for the BidMachine SDK's NetworkInitializationCallback: only the members this app implements.
package io.bidmachine

interface NetworkInitializationCallback {
    fun onSuccess()

    fun onFail(message: String?)
}
