// Stand-in for the Appodeal SDK's obfuscated services event manager (com.appodeal.ads.services.ua.e_2): no services, so events are sent nowhere.
package com.appodeal.ads.services.ua

import android.util.Log
import java.util.Collections

class e_2 {
    /** Hands events to the started services. */
    @JvmField
    val a = Sender()

    /** Ids of the events already logged. */
    @JvmField
    val c: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    class Sender {
        fun c(first: Any?, second: Any?, third: Any?) {
            Log.d("ServicesEventManager", "event not sent: $first $second")
        }
    }
}
