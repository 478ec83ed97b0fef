package org.bidon.sdk.utils.networking.impl

import android.net.Uri
import services.AppServices
import java.io.IOException
import java.net.InetAddress
import kotlin.concurrent.thread

/**
 * Lazy value factory: [index] picks the value that is built on first read.
 */
class a_2(val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            // The pack server's addresses, each with its ping in ms (2000 ms at most), fastest
            // first: the developer screen's address rows. An unknown host gives no rows. Android
            // refuses network calls on the main thread, so a worker looks them up and this waits.
            14 -> {
                var rows = emptyList<Pair<InetAddress, Long>>()
                thread {
                    try {
                        rows = InetAddress.getAllByName(Uri.parse(AppServices.settings().serverUrl).host).map { address ->
                            val start = System.currentTimeMillis()
                            address.isReachable(2000)
                            Pair(address, System.currentTimeMillis() - start)
                        }.sortedBy { it.second }
                    } catch (e: IOException) {
                    }
                }.join()
                rows
            }
            else -> throw IllegalArgumentException("No lazy value $index")
        }
    }
}
