// Stand-in for the BidMachine SDK's full-screen show callback: only the members this app calls.
package io.bidmachine

interface s1_2 {
    fun a()

    fun b()

    fun c()
}
