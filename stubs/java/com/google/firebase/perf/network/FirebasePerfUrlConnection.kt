// Stand-in for Firebase Performance's URL connection wrapper: returns connections unmeasured.
package com.google.firebase.perf.network

import java.io.InputStream
import java.net.URL

class FirebasePerfUrlConnection {
    companion object {
        @JvmStatic
        fun instrument(connection: Any): Any = connection

        @JvmStatic
        fun openStream(url: URL): InputStream = url.openStream()
    }
}
