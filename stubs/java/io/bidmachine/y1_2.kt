// Stand-in for the BidMachine SDK's initialization task (renamed by R8) that its manager queues.
package io.bidmachine

class y1_2(@JvmField val manager: z1_2) : Runnable {
    override fun run() {}
}
