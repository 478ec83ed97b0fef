// Stand-in for BidMachine's install-referrer result task (obfuscated e2_2).
package io.bidmachine

class e2_2(private val listener: Any?, private val responseCode: Int) : Runnable {
    override fun run() {
    }
}
