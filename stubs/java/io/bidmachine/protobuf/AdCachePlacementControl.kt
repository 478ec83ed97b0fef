// Stand-in for the BidMachine SDK's AdCachePlacementControl protobuf message: only the members this app calls.
package io.bidmachine.protobuf

class AdCachePlacementControl(private val maxRetainCount: Int = 0) {
    fun getMaxRetainCount(): Int = maxRetainCount
}
