// Stand-in for Firebase Performance's AppStartTrace: the start-up timers the app fills in.
package com.google.firebase.perf.metrics

import com.google.firebase.perf.util.Timer

class AppStartTrace {
    @JvmField
    var i: Timer? = null

    @JvmField
    var j: Timer? = null
}
