// Stand-in for the Facebook SDK's app event queue (obfuscated i): its single-thread executor.
package com.facebook.appevents

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class i {
    companion object {
        @JvmField
        val b: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    }
}
