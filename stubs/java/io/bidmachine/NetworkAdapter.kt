// Stand-in for the BidMachine SDK's NetworkAdapter: only the members this app calls.
package io.bidmachine

import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

open class NetworkAdapter {
    val isInitialized = AtomicBoolean(false)
    val isInitializing = AtomicBoolean(false)
    val initializeCallbackSet: MutableSet<InternalNetworkInitializationCallback> = CopyOnWriteArraySet()
}
