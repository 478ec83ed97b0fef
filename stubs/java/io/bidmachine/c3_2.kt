// Stand-in for the BidMachine SDK's ad-loaded callback: only the member this app calls.
package io.bidmachine

interface c3_2 {
    // ad stands for the ad object type, which lives outside this package.
    fun a(ad: Any?)
}
