// Stand-in for OkHttp's Platform logger: only the members this app calls.
package logging

import okhttp3.internal.platform.Platform

class LogPlatform private constructor() {
    fun log(level: Int, message: String, t: Throwable?) {
        Platform.get().log(message, level, t)
    }

    companion object {
        @JvmField
        val current = LogPlatform()
    }
}
