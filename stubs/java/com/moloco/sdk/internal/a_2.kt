// Stand-in for the Moloco SDK's internal latch: f() releases, b() waits.
package com.moloco.sdk.internal

import java.util.concurrent.CountDownLatch

class a_2(@JvmField val a: Int) {
    private val latch = CountDownLatch(1)

    fun f() {
        latch.countDown()
    }

    fun b() {
        latch.await()
    }
}
