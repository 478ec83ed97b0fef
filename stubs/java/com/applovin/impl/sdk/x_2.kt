// Stand-in for an SDK's merged runnable (obfuscated x_2); kind 7 is the Facebook SDK's daily app-events task, which sends nothing here.
package com.applovin.impl.sdk

class x_2(private val kind: Int) : Runnable {
    override fun run() {
    }
}
